package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.FloatingFilterView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_want_to_read_collection_detail: the toolbar header (included as emptyState), the
 * state flipper holding the product grid and its empty text, and the floating filter button.
 */
public final class FragmentWantToReadCollectionDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewToolbarHeaderBinding emptyState;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FloatingFilterView floatingFilterView;

  private FragmentWantToReadCollectionDetailBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.emptyState = ViewToolbarHeaderBinding.bind(required(rootView, R.id.emptyState));
    this.stateFlipper = required(rootView, R.id.stateFlipper);
    this.recyclerView = required(rootView, R.id.recyclerView);
    this.emptyView = required(rootView, R.id.emptyView);
    this.floatingFilterView = required(rootView, R.id.floatingFilterView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static FragmentWantToReadCollectionDetailBinding bind(@NonNull View rootView) {
    return new FragmentWantToReadCollectionDetailBinding((CoordinatorLayout) rootView);
  }
}
