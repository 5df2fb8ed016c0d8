/*
 * Drives a paged reserves list whose queries follow the current sort and filter. The Pager builds
 * a fresh ReservesPagingSource on each invalidation and keeps the newest one in pagingSource.
 * setSort, setFilter and invalidatePagingSource invalidate that source, so the next source reads
 * sort.value and filter.value when it loads. Sort and filter options come from the repository into
 * StateFlows, sorts at construction and filters on loadFilterList, and both subscriptions are
 * registered through addDisposable.
 */
package app.reserves.ui

import adapter.items.ReserveItem
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import app.repository.ReserveRepository
import app.ui.common.BaseViewModel
import coroutines.PagingConfigHolder
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.data.model.ReserveFilter
import ru.cynetro.chitaigorod.data.model.ReserveList
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.rx.AppSchedulers

class ReservesViewModel(
    private val reservesRepository: ReserveRepository
) : BaseViewModel() {

    /**
     * Newest source created by the factory; it stays null until the Pager first loads, so
     * invalidation calls before then do nothing.
     */
    private var pagingSource: RxPagingSource<Int, ReserveItem>? = null

    private val _sort = MutableStateFlow<OrderSort?>(null)
    private val _filter = MutableStateFlow<ReserveFilter?>(null)
    private val _filterList = MutableStateFlow<List<ReserveFilter>>(emptyList())
    private val _sortList = MutableStateFlow<List<OrderSort>>(emptyList())

    val sortList: StateFlow<List<OrderSort>> = _sortList
    val sort: StateFlow<OrderSort?> = _sort
    val filter: StateFlow<ReserveFilter?> = _filter
    val filterList: StateFlow<List<ReserveFilter>> = _filterList

    private fun updateSortList(list: List<OrderSort>) {
        _sortList.value = list
    }

    private fun updateFilterList(list: List<ReserveFilter>) {
        _filterList.value = list
    }

    private fun createPagingSource(): PagingSource<Int, ReserveItem> {
        val source = ReservesPagingSource(reservesRepository)
        pagingSource = source
        return source
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector after a configuration change
     * reuses them instead of reloading.
     */
    val pagingData: Flow<PagingData<ReserveItem>> = Pager(
        config = PagingConfigHolder.pagingConfig,
        pagingSourceFactory = { createPagingSource() },
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    fun setFilter(filter: ReserveFilter?) {
        _filter.value = filter
        // Unlike setSort, this invalidates unconditionally, so setting the same filter again still
        // reloads from page 1.
        pagingSource?.invalidate()
    }

    fun setSort(sort: OrderSort) {
        // Skips invalidation when the sort is unchanged, which avoids a reload; the comparison
        // uses OrderSort's equals.
        if (_sort.value != sort) {
            _sort.value = sort
            pagingSource?.invalidate()
        }
    }

    fun loadFilterList() {
        // No applySingleSchedulers here, unlike in init, so updateFilterList runs on whatever
        // thread the repository's Single emits on.
        reservesRepository.getReserveFilters()
            .doOnSuccess { filterList -> updateFilterList(filterList) }
            .subscribe()
            .addDisposable()
    }

    fun invalidatePagingSource() {
        pagingSource?.invalidate()
    }

    /**
     * Sort options load once per view model, on the schedulers set by applySingleSchedulers.
     */
    init {
        reservesRepository.getReserveSorts()
            .applySingleSchedulers()
            .doOnSuccess(::updateSortList)
            .subscribe()
            .addDisposable()
    }

    inner class ReservesPagingSource(
        private val repository: ReserveRepository
    ) : RxPagingSource<Int, ReserveItem>() {

        /**
         * Returning null makes every refresh restart from initialKey null, which loadSingle maps
         * to page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ReserveItem>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ReserveItem>> {
            // Pages are 1-based; a null key on the first load or a refresh means page 1.
            val page = params.key ?: 1
            // When no sort is chosen, the string latest is sent as the sort.
            val sortValue = sort.value?.sortId ?: "latest"
            // The filter's sort field is sent, or null when no filter is set.
            val filterValue = filter.value?.sort

            // Errors become LoadResult.Error, so Paging reports a load error instead of the Single
            // failing.
            return repository.getReservesList(page, sort = sortValue, filter = filterValue)
                .subscribeOn(AppSchedulers.io())
                .map { reservesData -> toPage(page, reservesData) }
                .onErrorReturn { error -> toErrorPage(error) }
        }

        private fun toPage(pageNumber: Int, reservesData: ReserveList): LoadResult<Int, ReserveItem> {
            return LoadResult.Page(
                data = reservesData.items.map { item -> ReserveItem(item) },
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = if (pageNumber < reservesData.totalPages) pageNumber + 1 else null
            )
        }

        private fun toErrorPage(it: Throwable): LoadResult<Int, ReserveItem> {
            return LoadResult.Error(it)
        }
    }
}
