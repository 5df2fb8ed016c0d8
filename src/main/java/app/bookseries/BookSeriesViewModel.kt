/*
 * Provides book series as paged data. A Pager built from a shared config creates a new paging
 * source for each load generation. Its Flowable is put on the app schedulers, turned into LiveData
 * and cached in the view model scope. The source asks the repository for pages by number, starting
 * at 1, on the io scheduler. It turns each response into a page with previous and next keys, and
 * turns any failure into an error result instead of ending the stream.
 */
package app.bookseries

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.flowable
import app.repository.BookSeriesRepository
import app.rx.AppSchedulers
import app.ui.common.BaseViewModel
import coroutines.PagingConfigHolder
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.BookSeries
import ru.cynetro.chitaigorod.data.remote.response.BookSeriesData
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers

class BookSeriesViewModel(
    private val bookSeriesRepository: BookSeriesRepository,
) : BaseViewModel() {

    /**
     * Built once, when the view model is constructed.
     */
    val pagingData: LiveData<PagingData<BookSeries>> = createBookSeriesPager()

    /**
     * The factory must return a new source each time, because Paging does not reuse a source after
     * it is invalidated.
     */
    private fun createBookSeriesPager(): LiveData<PagingData<BookSeries>> =
        Pager(
            config = PagingConfigHolder.pagingConfig,
            pagingSourceFactory = {
                createPagingSource()
            },
        ).flowable
            .applyFlowableSchedulers()
            .toLiveData()
            .cachedIn(viewModelScope)

    private fun createPagingSource(): BookSeriesPagingSource =
        BookSeriesPagingSource(bookSeriesRepository)

    class BookSeriesPagingSource(private val bookSeriesRepository: BookSeriesRepository) :
        RxPagingSource<Int, BookSeries>() {

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, BookSeries>> {
            // A null key means the initial load, so loading begins at page 1.
            val page = params.key ?: 1

            // onErrorReturn lets Paging show an error state instead of the Single failing.
            return bookSeriesRepository.getBookSeries(page)
                .subscribeOn(AppSchedulers.io())
                .map { toPageResult(page, it) }
                .onErrorReturn { toErrorResult(it) }
        }

        override fun getRefreshKey(state: PagingState<Int, BookSeries>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val anchorPage = state.closestPageToPosition(anchorPosition)
            
            // Works out the anchor page's own number from its neighbours. For example, prevKey 2
            // gives 3, and a first page with prevKey null and nextKey 2 gives 1. With no anchor
            // the result is null, so the load restarts at page 1.
            return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

        // With totalPages 3, page 1 gives prev null and next 2, and page 3 gives next null. A null
        // totalPages counts as 1, so only one page loads. Null items give an empty page.
        private fun toPageResult(page: Int, bookSeriesData: BookSeriesData): LoadResult<Int, BookSeries> {
             return LoadResult.Page(
                data = bookSeriesData.items.orEmpty(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < (bookSeriesData.totalPages ?: 1)) page + 1 else null,
            )
        }

        private fun toErrorResult(it: Throwable): LoadResult<Int, BookSeries> =
            LoadResult.Error(it)
    }
}
