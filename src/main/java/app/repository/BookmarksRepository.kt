/*
 * Wraps the remote bookmark endpoints and keeps the local BookmarkState in step with them. Loading
 * a page of bookmarks can trigger a load of the short list into that storage. Adding or removing a
 * product starts a separate count request whose result is pushed into the storage's count stream.
 * Observers read the count from that stream, so it changes only after a getBookmarksCount call
 * succeeds.
 */
package app.repository

import analytics2.AppAnalyticsManager
import app.productstate.BookmarkState
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.BookmarksData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class BookmarksRepository(
    private val apiService: ChitaiGorodApiService,
    private val resourcesRepository: StringResources,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val mainErrorHandler: MainErrorHandler,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseRepository(mainErrorHandler) {

    /**
     * The sync runs as a side effect only after a page loads successfully, and page is passed to
     * the API unchanged, including null.
     */
    fun getBookmarks(page: Int?): Single<BookmarksData> {
        return apiService.getBookmarks(page)
            .executeRequest()
            .doOnSuccess { syncBookmarks() }
    }

    /**
     * On success the count is refreshed in its own subscription that is not returned, so the
     * caller's Single does not wait for the new count.
     */
    fun addToBookmarks(product: Product): Single<Boolean> {
        return apiService.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(product.id)))
            .doOnSuccess { getBookmarksCount().applySingleSchedulers().executeRequest().subscribe() }
            .executeRequest {
                // Analytics are sent only when the server answered true.
                if (it) appAnalyticsManager.trackRemoveFromCart(product)
            }
    }

    fun removeAllBookmarks(): Single<Boolean> {
        return apiService.removeAllBookmarks().executeRequest()
    }

    fun getBookmarksCountObservable(): Flowable<Int> {
        return bookmarksAndSubscriptionsStorage.getCountStream()
    }

    /**
     * A missing amount counts as 0, and the value is emitted to the storage before the caller
     * receives it, which is what feeds getBookmarksCountObservable.
     */
    fun getBookmarksCount(): Single<Int> {
        return apiService.getBookmarksCount()
            .map { it.amount ?: 0 }
            .doOnSuccess { bookmarksAndSubscriptionsStorage.emitCount(it) }
            .executeRequest()
    }

    fun removeFromBookmarks(product: Product): Single<Boolean> {
        return apiService.removeProductFromBookmarks(product.id)
            .doOnSuccess { getBookmarksCount().applySingleSchedulers().executeRequest().subscribe() }
            .executeRequest {
                // Instead of passing false on, the handler throws an ApiException with code "0"
                // and the localized unknown-error text.
                if (!it) {
                    throw ApiException(
                        ApiErrorDetail(
                            "0",
                            resourcesRepository.getStringById(R.string.unknown_error),
                            null,
                            null
                        ),
                        null,
                        null
                    )
                }
                // Reached only when the server confirmed the removal.
                appAnalyticsManager.trackProductShelfClick(
                    product,
                    product.productShelf,
                    product.productShelfNumberPosition
                )
            }
    }

    // Loads the short bookmarks list once, when the local storage has none yet
    private fun syncBookmarks() {
        // Nothing is returned to the caller, and the fetched items reach the rest of the app only
        // through the storage.
        if (!bookmarksAndSubscriptionsStorage.hasBookmarks()) {
            apiService.getBookmarksShort()
                .executeRequest()
                .applySingleSchedulers()
                .doOnSuccess {
                    bookmarksAndSubscriptionsStorage.setAllBookmarks(it.items)
                }
                .subscribe()
        }
    }
}
