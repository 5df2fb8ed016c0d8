/*
 * Pages FAQ question sections from the repository into LiveData for the screen. The Pager creates
 * a FaqQuestionPagingSource whenever it needs one, and that source loads 1-based page numbers on
 * the IO scheduler. Each response becomes a page with neighbouring keys, and each error becomes an
 * error result. The stream is cached in the ViewModel's scope so that observers share the pages
 * already loaded.
 */
package faq

import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.flowable
import app.ui.common.BaseViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.repository.FaqRepository
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionSection
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionsPage
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers

class FaqViewModel(private val faqRepository: FaqRepository) : BaseViewModel() {

    /**
     * Pages hold 12 items, and the next load starts when the user is within 7 items of an edge.
     * Because maxSize is Int.MAX_VALUE, loaded pages are never dropped.
     */
    val questions =
        Pager(
            PagingConfig(
                pageSize = 12,
                prefetchDistance = 7,
                enablePlaceholders = true,
                initialLoadSize = 12,
                maxSize = Int.MAX_VALUE
            )
        ) { FaqQuestionPagingSource(faqRepository) }
            .flowable
            .applyFlowableSchedulers()
            .toLiveData()
            .cachedIn(viewModelScope)

    class FaqQuestionPagingSource(private val faqRepository: FaqRepository) : RxPagingSource<Int, FaqQuestionSection>() {
        override fun getRefreshKey(state: PagingState<Int, FaqQuestionSection>): Int? {
            // The page nearest the anchor gives the refresh key: a prevKey of 2 gives 3, and on
            // page 1 (prevKey null) a nextKey of 2 gives 1. With no anchor the key is null, so
            // loading restarts at page 1.
            return state.anchorPosition?.let { anchor ->
                val page = state.closestPageToPosition(anchor)
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }
        }

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, FaqQuestionSection>> {
            // The first load has no key and starts at page 1.
            val position = params.key ?: 1
            return faqRepository.loadFaq(position)
                .subscribeOn(Schedulers.io())
                .map { toLoadResult(position, it) }
                .onErrorReturn { toErrorResult(it) }
        }

        // Page 1 gets no previous key, and a page at or beyond totalPage gets no next key. With
        // totalPage 3, page 2 gets keys 1 and 3. A null data list becomes an empty page.
        private fun toLoadResult(position: Int, faqData: FaqQuestionsPage): LoadResult<Int, FaqQuestionSection> {
            return LoadResult.Page(
                data = faqData.data ?: emptyList(),
                prevKey = if (position == 1) null else position - 1,
                nextKey = if (position >= faqData.totalPage) null else position + 1
            )
        }

        private fun toErrorResult(it: Throwable): LoadResult<Int, FaqQuestionSection> {
            return LoadResult.Error(it)
        }
    }

    companion object
}
