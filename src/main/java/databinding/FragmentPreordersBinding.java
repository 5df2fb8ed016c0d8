package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * The preorders tab (fragment_preorders): the list with its empty view inside the state flipper, which is
 * the root.
 */
public final class FragmentPreordersBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView recyclerViewPreorders;

  @NonNull
  public final StateViewFlipper stateFlipper;

  private FragmentPreordersBinding(@NonNull StateViewFlipper rootView, @NonNull EmptyView emptyView,
      @NonNull EmptyRecyclerView recyclerViewPreorders, @NonNull StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerViewPreorders = recyclerViewPreorders;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreordersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPreorders;
      EmptyRecyclerView recyclerViewPreorders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreorders == null) {
        break missingId;
      }

      StateViewFlipper stateFlipper = (StateViewFlipper) rootView;

      return new FragmentPreordersBinding(stateFlipper, emptyView, recyclerViewPreorders, stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
