/*
 * Drives a paged list of on-sale products whose query is a filter string plus a sort and facet
 * filters held in two BehaviorSubjects. The combined sort and filter stream dispatches Retry and
 * invalidates the current ProductPagingSource, and the Pager then builds a new source that reads
 * the current filter string and subjects on each load. Every action goes through dispatch into the
 * reducer-owned state, and the screen reads paging data from that state. Pagination starts only
 * through subscribeToState, which runs after the facets finish loading, whether they succeed or
 * fail, or from addFilters when no filters are added.
 */
package app.sales

import analytics2.AppAnalyticsManager
import app.filter2.FilterUrlBuilder
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.product.dialog.BasePagedProductsViewModel
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.UserRepository
import app.repository.LibraProductRepository
import app.rx.AppSchedulers
import app.rx.AppSchedulers as IoScheduler
import app.state.LoadResult
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import categories.CategoryFacetMapper
import coroutines.PagingConfigHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import libra.state.LibraFacetFiltersView
import libra.state.LibraListAction
import libra.state.LibraProductsListState
import libra.state.LibraProductsListStateReducer
import libra.state.PagedProductsEffect
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class SalesViewModel(
    private val libraRepository: LibraProductRepository,
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val stateReducer: LibraProductsListStateReducer,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val categoriesHelper: CategoryFacetMapper
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), LibraFacetFiltersView {

    /**
     * Query string sent with every facet and page request. It is rewritten by addFilters,
     * applyFacetResult and applyFilterSuffix, and again by each page load, which strips values
     * already held in filtersSubject.
     */
    var filters = "filterPreset=onSale&forceFilters[onlyAvailableOnline]=1"
    private val _state = MutableStateFlow(LibraProductsListState())
    private val _event = SingleLiveEvent<PagedProductsEffect>()
    val state = _state.asStateFlow()
    val event: LiveData<PagedProductsEffect> = _event
    /**
     * Paging data comes from the reducer state rather than straight from the Pager; Pager
     * emissions reach it only as ProductListUpdatedFromPagingSource actions.
     */
    private val pagingDataFlow: Flow<PagingData<ProductStateful>> = _state.map { it.productsPagingData }
    /**
     * Holds the most recently created source so that filter changes can invalidate it. After
     * invalidation the Pager calls createPagingSource again, which replaces this reference.
     */
    private var pagingSource: ProductPagingSource? = null
    private val modificationHandler = ModificationHandler<ProductStateful>()
    /**
     * Both subjects start with a value (EMPTY and an empty map), so combineLatest emits a pair as
     * soon as it is subscribed.
     */
    private val sortSubject: BehaviorSubject<LibraSortType> = BehaviorSubject.createDefault(LibraSortType.EMPTY)
    private val filtersSubject = BehaviorSubject.createDefault<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(mapOf())
    private val _appliedFilters = MutableStateFlow(mapOf<FacetFilterShortInfo, List<FilterValueShortInfo>>())
    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> =
        _appliedFilters

    private val combinedFilters = Observable.combineLatest(
        sortSubject,
        filtersSubject,
        this::combineSortAndFilters
    )
    /**
     * cachedIn ties the paging stream to viewModelScope, so it lives as long as the view model and
     * is shared by every subscriber.
     */
    private val pagingFlow = Pager(PagingConfigHolder.pagingConfig) { createPagingSource() }
        .flowable
        .cachedIn(viewModelScope)

    init {
        setListener { action ->
            _event.value = (PagedProductsEffect.BasePagedProductsEffect(action))
        }
    }

    /**
     * The first callback runs whenever a load of any page fails and dispatches LoadNextPage. The
     * second receives the total item count after page 1 loads.
     */
    private fun createPagingSource(): PagingSource<Int, ProductStateful> =
        ProductPagingSource(
            libraRepository,
            modificationHandler,
            { dispatch(LibraListAction.LoadNextPage) },
            { dispatch(LibraListAction.OnProductsFirstPageLoadSuccess(it)) }
        ).also { pagingSource = it }

    private fun combineSortAndFilters(
        appliedSort: LibraSortType,
        appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>
    ) = appliedSort to appliedFilters

    /**
     * Subscribing to combinedFilters emits the initial pair at once, so Retry is dispatched and
     * any existing source is invalidated right away. Each call adds another pair of subscriptions.
     */
    private fun subscribeToState() {
        pagingFlow
            .subscribe { pagingData -> dispatch(LibraListAction.ProductListUpdatedFromPagingSource(pagingData)) }
            .addDisposable()

        combinedFilters
            .distinctUntilChanged()
            .doOnNext { dispatch(LibraListAction.Retry) }
            .doOnNext { pagingSource?.invalidate() }
            .subscribe()
            .addDisposable()
    }

    private fun loadSortTypes() {
        libraRepository
            .getSortTypes()
            .doOnSuccess { dispatch(LibraListAction.InitSorts(it)) }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    private fun loadFacets() {
        // Each facet's selected values are reduced to an IntArray of their value fields. A null
        // subject value is sent as an empty map.
        libraRepository.getFacetFilters(filtersSubject.value?.mapValues { it.value.map { s -> s.value }.toIntArray() } ?: emptyMap(), filters)
            .doOnSuccess { applyFacetResult(it) }
            .doOnError { onFacetError(it) }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Enabled filters from the facet response become the applied filters and are stripped from the
     * filter string. Only after that does the list subscription start.
     */
    private fun applyFacetResult(result: GetFacetResult) {
        val appliedFilters = categoriesHelper
            .fillCategoryTitles(result.data)
            .getEnabledFilters(categoriesHelper)
        filters = FilterUrlBuilder.removeAppliedFilters(filters, appliedFilters) { }
        setAppliedFilters(appliedFilters)
        subscribeToState()
    }

    /**
     * A failed facet request still starts the product list, so products load without facets.
     */
    private fun onFacetError(e: Throwable) {
        subscribeToState()
    }

    /**
     * The merged string is stored before the request, so loadFacets and page loads see it. Loading
     * results are ignored, and both Success and Failure continue. After a Failure, InitSorts is
     * never dispatched, so the sort lookup below may find nothing.
     */
    fun addFilters(addedFilters: String) {
        filters = FilterUrlBuilder.mergeFilters(filters, addedFilters)
        libraRepository.getSortTypes().subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading -> {
                }
                is LoadResult.Success -> dispatch(LibraListAction.InitSorts(result.data))
                is LoadResult.Failure -> {
                }
                else -> {
                }
            }
            if (result.isSuccess() || result.isFailure()) {
                if (addedFilters.isNotEmpty()) {
                    // The callback writes the filter string back with the sort preset removed. The
                    // extracted preset is then matched against the sort field of the sorts already
                    // in state.
                    val secondarySort = FilterUrlBuilder.extractSortPreset(filters) {
                        filters = it
                    }
                    val type = state.value.sorts.firstOrNull { it.sort == secondarySort }
                    if (type != null) {
                        // ApplySort pushes the sort into sortSubject. If pagination is already
                        // subscribed, this invalidates the source before facets reload.
                        dispatch(LibraListAction.ApplySort(type))
                    }
                    loadFacets()
                } else {
                    subscribeToState()
                }
            }
        }
    }

    fun getPagingDataFlow(): Flow<PagingData<ProductStateful>> = pagingDataFlow

    /**
     * The changed copy is recorded in modificationHandler, and the data source overlays it on
     * loaded pages.
     */
    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        modificationHandler.addItem(item.changeProductState(newState))
    }

    /**
     * Product state updates from productStatesManager are fed in batches into the same handler
     * that changeItemState uses.
     */
    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .subscribeOn(AppSchedulers.main())
            .observeOn(IoScheduler.io())
            .subscribe { modificationHandler.addItems(it) }
            .addDisposable()
    }

    /**
     * Only the exposed flow changes here; filtersSubject does not. Only ApplyFilters changes what
     * pages request.
     */
    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        _appliedFilters.update { appliedFilters }
    }

    /**
     * Replaces the whole filter string without touching the sort or facet subjects, then forces a
     * reload from page 1.
     */
    override fun applyFilterSuffix(filterSuffix: String) {
        filters = filterSuffix
        pagingSource?.invalidate()
    }

    /**
     * As an inner class it reads and writes the outer filters, sortSubject and filtersSubject on
     * every load.
     */
    inner class ProductPagingSource(
        private val libraRepository: LibraProductRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (Int) -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler,
        {
            /**
             * Local item changes from the handler go through dispatch as LocalProductListUpdate.
             */
            dispatchLocalChanges(it)
        }
    ) {

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ProductStateful>> {
            // A null key means the initial load, which starts at page 1.
            val page = params.key ?: 1
            filters = FilterUrlBuilder
                .removeAppliedFilters(
                    filters,
                    filtersSubject.value ?: emptyMap()
                ) {}
            // The EMPTY sort is sent as null, meaning no sort parameter.
            val currentSort = if (sortSubject.value == LibraSortType.EMPTY) null else sortSubject.value?.sort
            val appliedFilters = filtersSubject.value?.mapValues { it.value.map { s -> s.value }.toIntArray() } ?: emptyMap()
            // doOnSuccess runs before map, so analytics sees the raw response. doOnError and
            // onErrorReturn follow map, so request and mapping failures both become
            // LoadResult.Error rather than ending the stream.
            return libraRepository.getProductsPage(page, currentSort, appliedFilters, filters)
                .subscribeOn(AppSchedulers.io())
                .doOnSuccess { onProductsLoaded(page, it) }
                .map { mapPageResult(page, it) }
                .doOnError { onPageError(it) }
                .onErrorReturn { errorToPage(it) }
        }

        // Returning null means every refresh after invalidation starts again from page 1.
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null

        private fun onPageError(it: Throwable) {
            onFirstPageLoadError()
        }

        private fun errorToPage(
            it: Throwable
        ): LoadResult<Int, ProductStateful> = LoadResult.Error(it)

        private fun onProductsLoaded(
            page: Int,
            result: LibraProductsResult
        ) {
            // Only the first page reports the total count and the search analytics event, which
            // carries the current facet selection.
            if (page == 1) {
                onFirstPageLoadSuccess(result.meta.pagination.total)
                appAnalyticsManager.trackSearchResults(
                    "filter_sales",
                    itemResults = result.meta.pagination.total,
                    itemIds = result.data.mapNotNull { it.attributes?.id?.toString() },
                    filters = filtersSubject.value
                )
            }
            // Every page is reported. Items without attributes are skipped, and a missing id is
            // looked up as 0 in bookmarks and subscriptions.
            appAnalyticsManager.trackProductList(
                result.data.mapNotNull {
                    it.attributes?.toProductStateful(
                        bookmarksAndSubscriptionsStorage.isInBookmarks(it.attributes?.id ?: 0),
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(it.attributes?.id ?: 0)
                    )?.entity
                },
                "sales"
            )
        }

        private fun mapPageResult(
            page: Int,
            result: LibraProductsResult
        ): LoadResult<Int, ProductStateful> {
            val mappedList = result.data.mapNotNull {
                it.attributes?.toProductStateful(
                    bookmarksAndSubscriptionsStorage.isInBookmarks(it.attributes?.id ?: 0),
                    bookmarksAndSubscriptionsStorage.isInSubscriptions(it.attributes?.id ?: 0)
                )
            }
            // With totalPages = 3: page 1 gives prev null, next 2; page 3 gives prev 2, next null.
            // With totalPages = 0, page 1 gets no next key.
            val prevKey = if (page == 1) null else page - 1
            val nextKey =
                if (page < result.meta.pagination.totalPages) page + 1
                else null
            return LoadResult.Page(mappedList, prevKey, nextKey)
        }
    }

    private fun dispatchLocalChanges(localChangedItems: List<ProductStateful>) {
        dispatch(LibraListAction.LocalProductListUpdate(localChangedItems))
    }

    /**
     * Side effects run first, then every action, including those with no side effect, goes to the
     * reducer. onNext on a subject delivers synchronously to the combinedFilters subscription, so
     * a nested Retry is reduced before the outer ApplySort or ApplyFilters. RemoveFilter keeps the
     * subject's entries whose id differs from action.filterId.
     */
    fun dispatch(action: LibraListAction) {
        when (action) {
            is LibraListAction.ApplySort -> sortSubject.onNext(action.appliedSort)
            is LibraListAction.ApplyFilters -> filtersSubject.onNext(action.appliedFilters)
            is LibraListAction.RemoveFilter -> setAppliedFilters(
                filtersSubject.value?.filterKeys { it.id != action.filterId }
                    ?: emptyMap()
            )
            is LibraListAction.ClearFilters -> setAppliedFilters(emptyMap())
            is LibraListAction.ScreenOpened -> {
                loadSortTypes()
            }
            else -> {
            }
        }
        _state.update { stateReducer.reduce(it, action) }
    }

    companion object
}
