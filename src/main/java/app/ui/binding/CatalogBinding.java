/*
 * Holds typed references to the views of a catalog screen whose root is a CoordinatorLayout, and
 * the only way to build it is bind. bind looks up five child views by ID in a fixed order, wraps
 * the emptyState child in its own AppBarToolbarBinding, and only then casts the root. Callers read
 * the public final fields and getRoot afterwards. The private constructor sets every field once,
 * so one instance describes one view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.FloatingFilterView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class CatalogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingFilterView filterView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  /**
   * Not a View but a nested binding built from the child with the literal ID, so its own fields
   * reach that child's subviews.
   */
  @NonNull
  public final AppBarToolbarBinding emptyState;

  @NonNull
  public final StateViewFlipper stateFlipper;

  /**
   * Same object as rootView; bind casts the root twice and stores it under both names.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  private CatalogBinding(@NonNull CoordinatorLayout rootView, @NonNull EmptyView emptyView,
      @NonNull FloatingFilterView filterView, @NonNull EmptyRecyclerView recyclerView,
      @NonNull AppBarToolbarBinding emptyState, @NonNull StateViewFlipper stateFlipper,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.stateFlipper = stateFlipper;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so on break it still names the first absent view,
    // and the throw after the block reports that view.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      FloatingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363579;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs only after the child is found, and it is handed that child rather than the catalog
      // root.
      AppBarToolbarBinding binding__emptyState = AppBarToolbarBinding.bind(emptyState);

      id = R.id.state_flipper;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeds, so a root of another type fails with
      // ClassCastException only once all five children exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new CatalogBinding((CoordinatorLayout) rootView, emptyView, filterView, recyclerView,
          binding__emptyState, stateFlipper, coordinator);
    }
    // Example: if filter_view is absent, id still holds R.id.filter_view and the message ends with
    // that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
