package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.orders.horizontal.EmptyStateRecyclerView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_horizontal_orders: the orders block (its root), its state flipper, the
 * horizontal list and the view shown when the list is empty.
 */
public final class FragmentHorizontalOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutOrdersRoot;

  @NonNull
  public final StateViewFlipper viewFlipper;

  @NonNull
  public final EmptyStateRecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  private FragmentHorizontalOrdersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.linearLayoutOrdersRoot = rootView;
    this.viewFlipper = required(rootView, R.id.viewFlipper);
    this.recyclerView = required(rootView, R.id.recyclerView);
    this.emptyView = required(rootView, R.id.emptyView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalOrdersBinding bind(@NonNull View rootView) {
    return new FragmentHorizontalOrdersBinding((LinearLayout) rootView);
  }

  private static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
