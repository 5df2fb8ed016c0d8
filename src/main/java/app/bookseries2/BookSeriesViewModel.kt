/*
 * Loads the blocks of a book series into LiveData and, as a side effect of each successful load,
 * sends analytics about it. loadSeries fetches blocks from the repository. On success, doOnSuccess
 * passes them to subscribeProducts, and subscribeSingleToLiveData delivers them to blocksLiveData.
 * subscribeProducts runs sendSeriesInfoAnalytics on the background scheduler and registers the
 * subscription with addDisposable. The analytics pass flattens the products of every
 * BookSeriesDetail block into one list.
 */
package app.bookseries2

import analytics2.AppAnalyticsManager
import app.product.dialog.ProductStateViewModel
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.BookSeriesRepository
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.state.LoadResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.BookSeriesBlock
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import app.rx.AppSchedulers

class BookSeriesViewModel(
    private val bookSeriesRepository: BookSeriesRepository,
    private val productStatesManager: ProductStateController,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val resourcesRepository: ResourcesRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : ProductStateViewModel(
    resourcesRepository = resourcesRepository,
    productStatesManager = productStatesManager,
    bookmarksAndSubscriptionsStorage = bookmarksAndSubscriptionsStorage,
    userRepository = userRepository
) {
    /**
     * Written only by loadSeries; callers observe it read-only through getBlocks.
     */
    private val blocksLiveData = MutableLiveData<LoadResult<List<BookSeriesBlock>>>()

    private fun subscribeProducts(productBlocks: List<BookSeriesBlock>) {
        Single.just(productBlocks)
            .subscribeOn(AppSchedulers.background())
            .subscribe({ sendSeriesInfoAnalytics(it) }, { /* ошибки не обрабатываем */ })
            .addDisposable()
    }

    private fun sendSeriesInfoAnalytics(productBlocks: List<BookSeriesBlock>) {
        // Ends as the title of the last BookSeriesDetail block, even when that title is null:
        // blocks titled "A" then null leave null.
        var title: String? = null
        // toList runs the sequence eagerly, so title is already assigned when trackProductList
        // reads it below.
        val products = sequence {
            productBlocks.forEach { block ->
                if (block is BookSeriesDetail) {
                    title = block.title
                    block.title?.let { appAnalyticsManager.trackListCategory(it) }
                    block.content?.forEach { seriesContainer ->
                        seriesContainer.products.forEach {
                            yield(it)
                        }
                    }
                }
            }
        }.toList()
        // Sent even when no products were collected, with an empty list.
        appAnalyticsManager.trackProductList(
            product = products,
            itemListName = "bookSeriesInfo",
            articleName = title
        )
    }

    /**
     * Each call starts a new request; a failed load skips analytics and reaches only the LiveData.
     */
    fun loadSeries(seriesId: Int) {
        bookSeriesRepository.getBookSeriesBlocks(seriesId)
            .doOnSuccess { productBlocks -> subscribeProducts(productBlocks) }
            .subscribeSingleToLiveData(blocksLiveData)
    }

    fun getBlocks(): LiveData<LoadResult<List<BookSeriesBlock>>> = blocksLiveData
}
