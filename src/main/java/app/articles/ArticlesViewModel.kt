/*
 * Exposes articles as paged LiveData built from an Rx Pager. Each refresh gets a new
 * ArticlesPagingSource, which loads one page number from the repository on the background
 * scheduler. The source maps the response to a page with page-number keys starting at 1. Failures
 * become a paging error result instead of ending the stream.
 */
package app.articles

import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.flowable
import app.repository.ArticlesRepository
import app.rx.AppSchedulers
import app.ui.common.BaseViewModel
import coroutines.PagingConfigHolder
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Article
import ru.cynetro.chitaigorod.data.remote.response.ArticlesData
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers

class ArticlesViewModel(
    private val articlesRepository: ArticlesRepository,
) : BaseViewModel() {

    /**
     * cachedIn ties the loaded pages to viewModelScope, so observers that subscribe again get the
     * cached pages instead of new requests.
     */
    val pagedArticles = Pager(
        config = PagingConfigHolder.pagingConfig,
        pagingSourceFactory = { ArticlesPagingSource(articlesRepository) }
    ).flowable.applyFlowableSchedulers().toLiveData().cachedIn(viewModelScope)

    class ArticlesPagingSource(
        private val articlesRepository: ArticlesRepository
    ) : RxPagingSource<Int, Article>() {

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Article>> {
            // The first load has no key and starts at page 1.
            val pageIndex = params.key ?: 1
            return articlesRepository
                .getArticles(pageIndex)
                .subscribeOn(AppSchedulers.background())
                .map {
                    toLoadResult(pageIndex, it)
                }
                .onErrorReturn { toErrorResult(it) }
        }

        override fun getRefreshKey(state: PagingState<Int, Article>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val article = state.closestPageToPosition(anchorPosition) ?: return null
            // For example, if the closest page has prevKey 2, it is page 3. The first page has no
            // prevKey, so its nextKey 2 gives 1.
            return article.prevKey?.plus(1) ?: article.nextKey?.minus(1)
        }

        // A missing items list gives an empty page. If totalPages is 3, page 3 gets no nextKey. A
        // missing totalPages counts as 1, so only page 1 loads.
        private fun toLoadResult(pageIndex: Int, data: ArticlesData): LoadResult<Int, Article> = LoadResult.Page(
            data = data.items ?: emptyList(),
            prevKey = if (pageIndex == 1) null else (pageIndex - 1),
            nextKey = if (pageIndex < (data.totalPages ?: 1)) pageIndex + 1 else null,
        )

        private fun toErrorResult(it: Throwable) = LoadResult.Error<Int, Article>(
            throwable = it
        )

    }
}
