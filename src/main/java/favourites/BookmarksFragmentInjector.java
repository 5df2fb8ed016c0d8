package favourites;

import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;

/**
 * Sets the bookmarks list adapter.
 */
public final class BookmarksFragmentInjector {
  public static void injectAdapter(BookmarksFragment instance, FavouritesAdapter value) {
    instance.bookmarksAdapter = value;
  }
}
