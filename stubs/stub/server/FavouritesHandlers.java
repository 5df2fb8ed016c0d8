// Stand-in for the shop's REST backend: the short lists of bookmarks and preorder subscriptions.
package stub.server;

import java.util.List;
import java.util.Set;

/**
 * The API service's getBookmarksShort and getSubscriptionsShort, loaded at start and after
 * each sign-in to mark products already bookmarked or preordered.
 */
final class FavouritesHandlers {

    /** data/remote/response/BookmarksAndSubscriptionsShortResult.kt: product ids. */
    record ShortList(int amount, List<Integer> items) {
        static ShortList of(Set<Integer> ids) {
            synchronized (ids) {
                return new ShortList(ids.size(), List.copyOf(ids));
            }
        }
    }

    void register(Router router) {
        router.get("v1/bookmarks/short", call -> ShortList.of(call.user().bookmarks));
        router.get("v1/subscriptions/short", call -> ShortList.of(call.user().subscriptions));
    }
}
