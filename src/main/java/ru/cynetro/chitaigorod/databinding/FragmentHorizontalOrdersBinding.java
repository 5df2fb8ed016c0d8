package ru.cynetro.chitaigorod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Active-orders strip: the root block, its state flipper and the horizontal list with its empty
 * view.
 */
public final class FragmentHorizontalOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutOrdersRoot;

  @NonNull
  public final StateViewFlipper viewFlipper;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  private FragmentHorizontalOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull StateViewFlipper viewFlipper, @NonNull EmptyRecyclerView recyclerView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.linearLayoutOrdersRoot = rootView;
    this.viewFlipper = viewFlipper;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_horizontal_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewFlipper;
      StateViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentHorizontalOrdersBinding((LinearLayout) rootView, viewFlipper,
          recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
