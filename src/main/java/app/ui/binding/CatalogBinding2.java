/*
 * Gives typed access to four custom views inside a CoordinatorLayout root: an empty-state view, a
 * floating filter, a recycler and a state flipper. bind finds each view by a literal id in a fixed
 * order and stops at the first one not found, throwing an exception with that id's resource name.
 * Otherwise it builds the binding, whose fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.FloatingFilterView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class CatalogBinding2 implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final EmptyView emptyView;

  public final FloatingFilterView filterView;

  public final EmptyRecyclerView recyclerView;

  public final StateViewFlipper stateFlipper;

  private CatalogBinding2(CoordinatorLayout rootView, EmptyView emptyView,
      FloatingFilterView filterView, EmptyRecyclerView recyclerView,
      StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CatalogBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the empty view and the filter are found but the recycler is not, id still holds
    // the recycler's literal when the break runs. The message then names the recycler, and the
    // flipper is never looked up.
    missingId: {
      id = 2131362607;
      EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362666;
      FloatingFilterView filterView = (FloatingFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = 2131363183;
      EmptyRecyclerView recyclerView = (EmptyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363670;
      StateViewFlipper stateFlipper = (StateViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      return new CatalogBinding2((CoordinatorLayout) rootView, emptyView, filterView, recyclerView,
          stateFlipper);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message; an id
    // the resources do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
