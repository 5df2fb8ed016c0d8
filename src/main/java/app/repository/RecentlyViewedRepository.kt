/*
 * Keeps a most-recent-first list of viewed book ids, capped at 30. The list is loaded lazily from
 * preferences into memory once and written back after every change. The list is then sent in a
 * search request, and the results are wrapped as a single-page ProductList.
 */
package app.repository

import app.prefs.AppPreferences
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchProductsByIdRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.V4SearchIdData

class RecentlyViewedRepository(
    private val preferencesProvider: AppPreferences,
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Null until first use. After that, this list is the working copy that every later call
     * changes.
     */
    private var cachedIds: MutableList<Int>? = null

    private fun loadCachedIds() = cachedIds
        ?: preferencesProvider.getViewedBookIds().toMutableList().also { cachedIds = it }

    /**
     * A book already in the list moves to the front. For a new book in a full list, for example
     * [5..34] of 30 ids, the oldest id 34 is dropped and the new id goes in at index 0.
     */
    fun addRecentBook(bookId: Int) {
        loadCachedIds().apply {
            if (contains(bookId)) {
                remove(bookId)
                add(0, bookId)
            } else {
                if (size == 30) {
                    removeLast()
                }

                add(0, bookId)
            }

            // The whole list is saved on every call, even when only the order changed.
            preferencesProvider.saveViewedBookIds(this)
        }
    }

    /**
     * Ids are sent in list order, newest first.
     */
    fun getRecentProducts(): Single<ProductList> {
        return executeRequest(
            apiService.getSearchProducts(
                ApiParamsRequest(V4SearchProductsByIdRequest(loadCachedIds()))
            ).map { toProductList(it) }
        )
    }

    /**
     * There is always 1 page. total is the returned count, or null when products are null.
     */
    private fun toProductList(v4SearchIdData: V4SearchIdData): ProductList {
        return ProductList(
            items = v4SearchIdData.products,
            totalPages = 1,
            total = v4SearchIdData.products?.size
        )
    }
}
