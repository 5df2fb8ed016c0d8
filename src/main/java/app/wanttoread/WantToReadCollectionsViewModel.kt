/*
 * Supplies the want-to-read collections as paged LiveData for the screen. The Pager asks
 * createPagingSource for a new WantToReadPagingSource each time it needs one. That source loads
 * numbered pages, starting at 1, from the repository on the io scheduler. It turns each response
 * into a Page with previous and next keys, and any failure into LoadResult.Error. The resulting
 * flowable gets the shared schedulers, becomes LiveData and is cached in viewModelScope, so
 * observers that resubscribe reuse pages already loaded.
 */
package app.wanttoread

import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.flowable
import app.repository.WantToReadRepository
import app.rx.AppSchedulers
import app.ui.common.BaseViewModel
import coroutines.PagingConfigHolder
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.WantToReadCollection
import ru.cynetro.chitaigorod.data.remote.response.WantToReadCollectionsData
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers

class WantToReadCollectionsViewModel(
    private val wantToReadCollectionsRepository: WantToReadRepository,
) : BaseViewModel() {

    /**
     * Paging cannot reuse an invalidated source, so this factory runs again on every refresh or
     * invalidation.
     */
    val pagingData = Pager(PagingConfigHolder.pagingConfig) {
        createPagingSource()
    }.flowable.applyFlowableSchedulers().toLiveData().cachedIn(viewModelScope)

    private fun createPagingSource() : PagingSource<Int, WantToReadCollection> {
        return WantToReadPagingSource(
            wantToReadCollectionsRepository
        )
    }

    class WantToReadPagingSource(
        private val wantToReadCollectionsRepository: WantToReadRepository
    ) : RxPagingSource<Int, WantToReadCollection>() {

        /**
         * Picks the page number nearest the anchor. An anchor page with nextKey 4 gives 3. A last
         * page with nextKey null and prevKey 2 gives 3. A lone first page gives null, which loads
         * page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, WantToReadCollection>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val anchorPage = state.closestPageToPosition(anchorPosition)
            return when {
                anchorPage?.nextKey != null -> anchorPage.nextKey!! - 1
                anchorPage != null -> anchorPage.prevKey?.plus(1)
                else -> null
            }
        }

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, WantToReadCollection>> {
            // Pages are 1-based; the initial load has no key and starts at 1.
            val page = params.key ?: 1

            val mapper: (WantToReadCollectionsData) -> LoadResult<Int, WantToReadCollection> = { data ->
                toPageResult(page, data)
            }
            // onErrorReturn turns a failure into LoadResult.Error rather than an error signal, so
            // Paging shows an error state and can retry.
            return wantToReadCollectionsRepository.getWantToReadCollections(page)
                .subscribeOn(AppSchedulers.io())
                .map { collectionsData ->
                    return@map mapper.invoke(collectionsData)
                }
                .onErrorReturn { throwable ->
                    toErrorResult(throwable)
                }
        }

        private fun toPageResult(
            page: Int,
            data: WantToReadCollectionsData
        ): LoadResult<Int, WantToReadCollection> {
            // Entries without an id are dropped, so a page may hold fewer items than the server
            // sent, or none.
            val wantToReadCollectionList = data.data.mapNotNull { item ->
                return@mapNotNull if (item.id != null) {
                    WantToReadCollection(
                        item.id,
                        item.attributes?.title,
                        item.attributes?.marketTitle,
                        null,
                        null,
                        null,
                        item.attributes?.slug,
                        item.attributes?.description,
                        item.attributes?.preview
                    )
                } else return@mapNotNull null

            }
            // With totalPages 3, page 2 gives nextKey 3 and page 3 gives null, ending the list; if
            // totalPages is 0, page 1 also gives null.
            val nextKey = if (page < data.meta.pagination.totalPages) page + 1 else null
            // prevKey is null on page 1, so no loading is attempted before the start.
            return LoadResult.Page(
                data = wantToReadCollectionList,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextKey
            )
        }

        private fun toErrorResult(
            throwable: Throwable
        ): LoadResult<Int, WantToReadCollection> {
            return LoadResult.Error(throwable)
        }
    }
}
