/*
 * Binds a CoordinatorLayout-rooted screen holding an empty-state view, a floating filter view, an
 * EmptyRecyclerView and a state flipper into one holder of typed references. Only bind is offered,
 * so the caller inflates the layout and passes its root. All four children must exist at their
 * integer ids and the root must be a CoordinatorLayout, otherwise bind throws.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.FloatingFilterView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class EmptyStateBinding2 implements ViewBinding {
  /**
   * The root as passed to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyRecyclerView emptyList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingFilterView filterView;

  @NonNull
  public final StateViewFlipper stateFlipper;

  private EmptyStateBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyRecyclerView emptyList, @NonNull EmptyView emptyView,
      @NonNull FloatingFilterView filterView, @NonNull StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // The id is an integer literal matched directly against child ids; lookups run in ascending
      // id order, so when two children are missing the smaller id is the one reported.
      id = 2131362609;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362666;
      FloatingFilterView filterView = (FloatingFilterView) ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = 2131363193;
      EmptyRecyclerView emptyList = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = 2131363671;
      StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order, so each local must be
      // matched to its parameter by name; several share the app's custom view types only by
      // position.
      return new EmptyStateBinding2((CoordinatorLayout) rootView, emptyList, emptyView, filterView,
          stateFlipper);
    }
    // Resolves the failing literal id through the root's resources so the message carries a
    // readable resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
