/*
 * Binds a swipe-to-reveal row whose root is a SwipeRevealLayout with two children: an actions view
 * and a content view. bind casts the root, finds each child by ID and wraps it in its own nested
 * binding, ItemIconBinding for actions and FavouriteProductBinding for content. Callers then reach
 * the inner views through those two nested bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ItemIconBinding actions;

  @NonNull
  public final FavouriteProductBinding content;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private SwipeItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull ItemIconBinding actions,
      @NonNull FavouriteProductBinding content, @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.actions = actions;
    this.content = content;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before either ID is checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Only the found child is passed on, so the nested binding looks up its views inside the
      // actions view, not across the whole row.
      ItemIconBinding binding__actions = ItemIconBinding.bind(actions);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs after actions has been bound, so content is always bound second.
      FavouriteProductBinding binding__content = FavouriteProductBinding.bind(content);

      return new SwipeItemBinding((SwipeRevealLayout) rootView, binding__actions, binding__content,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
