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
 * The bookmarks tab (fragment_bookmarks): the list with its empty view inside the state flipper, which is
 * the root.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView recyclerViewBookmarks;

  @NonNull
  public final StateViewFlipper stateFlipper;

  private FragmentBookmarksBinding(@NonNull StateViewFlipper rootView, @NonNull EmptyView emptyView,
      @NonNull EmptyRecyclerView recyclerViewBookmarks, @NonNull StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerViewBookmarks = recyclerViewBookmarks;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerViewBookmarks;
      EmptyRecyclerView recyclerViewBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookmarks == null) {
        break missingId;
      }

      StateViewFlipper stateFlipper = (StateViewFlipper) rootView;

      return new FragmentBookmarksBinding(stateFlipper, emptyView, recyclerViewBookmarks, stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
