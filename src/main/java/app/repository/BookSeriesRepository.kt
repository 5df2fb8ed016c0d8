/*
 * Loads book series from the API through BaseRepository's executeRequest. For a single series it
 * flattens the detail response into one list of blocks. The detail itself comes first, followed by
 * one numbered product group per content section. Each product in a group is marked with the
 * bookmark and subscription state read from the BookmarkState storage at mapping time.
 */
package app.repository

import app.productstate.BookmarkState
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.BookSeriesBlock
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.data.model.BookSeriesProducts
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.BookSeriesData

class BookSeriesRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseRepository(mainErrorHandler) {

    /**
     * Returns one page of the series listing as received, with no mapping.
     */
    fun getBookSeries(page: Int): Single<BookSeriesData> {
        return executeRequest(apiService.getBookSeries(page))
    }

    /**
     * The mapping runs after executeRequest, so any API error reaches the subscriber before
     * toBookSeriesList is ever called.
     */
    fun getBookSeriesBlocks(bookSeriesId: Int): Single<List<BookSeriesBlock>> {
        return executeRequest(apiService.getBookSeriesById(bookSeriesId)).map {
            toBookSeriesList(it)
        }
    }

    /**
     * The result always holds at least the detail block; with null content it has exactly that one
     * element.
     */
    private fun toBookSeriesList(bookSeriesDetail: BookSeriesDetail): List<BookSeriesBlock> {
        return mutableListOf<BookSeriesBlock>().apply {
            add(bookSeriesDetail)
            // mapIndexed is used only for the index; the add calls fill the outer list and the
            // mapped result is discarded. Names are numbered from 1, so the first section "Intro"
            // becomes "1. Intro".
            bookSeriesDetail.content?.mapIndexed { index, bookSeriesContent ->
                add(
                    BookSeriesProducts(
                        name = "${index + 1}. ${bookSeriesContent.name}",
                        order = bookSeriesContent.order,
                        products = bookSeriesContent.products.map {
                            // Flags are read when the response is mapped, so later bookmark
                            // changes do not update an already emitted list.
                            it.toStateful(
                                isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                                isInSubscription = bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id)
                            )
                        }
                    )
                )
            }
        }
    }
}
