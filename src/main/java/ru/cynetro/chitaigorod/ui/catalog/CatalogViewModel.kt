/*
 * Drives the catalog screen by loading the category tabs, keeping sort and filter choices for each
 * tab, and feeding a paged product list whose pages are fetched through the inner paging source.
 * All screen state lives in one MutableStateFlow of CatalogState, and every dispatch call first
 * applies sort and filter side effects, then runs the reducer over that state. The sort and filter
 * subjects are combined, so any distinct change dispatches Retry and invalidates the current
 * paging source. Pager then builds a fresh source that reads the subjects and the filter query
 * when it loads. The category slug must be set before observeCatalogState delivers success so the
 * matching tab can be selected.
 */
package ru.cynetro.chitaigorod.ui.catalog

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.ui.common.SingleLiveEvent
import coroutines.PagingConfigHolder
import app.extensions.orZero
import app.filter2.FilterUrlBuilder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import libra.state.LibraFacetFiltersView
import libra.state.LibraListAction
import libra.state.PagedProductsEffect
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.state.LoadResult
import app.product.dialog.BasePagedProductsViewModel
import app.product.dialog.ScreenEffect
import product.list.BuyButtonState
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.catalog.ui.CatalogReducer
import app.repository.CatalogCategoriesRepository
import app.repository.LibraProductRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryAttributes
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class CatalogViewModel(
    private val catalogRepositoryV2: CatalogCategoriesRepository,
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val libraRepository: LibraProductRepository,
    private val stateReducer: CatalogReducer,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), LibraFacetFiltersView {

    /**
     * Latest source built by the Pager factory; it stays null until Pager first asks for one, so
     * invalidate calls before then do nothing.
     */
    private var pagingSource: CatalogPagingSource? = null

    /**
     * Query sent with every page request; selectCategory rebuilds it for each tab and
     * applyFilterSuffix replaces it whole.
     */
    private var filterQuery: String = ""
    /**
     * Extra filters kept until the next selectCategory, which merges them into filterQuery once
     * and then clears them.
     */
    private var pendingFilterQuery: String = ""
    /**
     * Compared with category slugs only when the categories load successfully, to choose the first
     * selected tab.
     */
    private var categorySlug: String = ""

    companion object Defaults {
        /**
         * Extra sale tab appended to the server's categories; selectCategory compares tab ids with
         * its id to choose the sale query.
         */
        private val saleCategory = CatalogCategoryData(
            CatalogCategoryAttributes(
                0,
                0,
                0,
                "sales",
                "Распродажа",
                "https://cdn.example/ii/img/general/Icons-5.png"
            ),
            1,
            "category"
        )

        fun getDefaultCategory(): CatalogCategoryData = saleCategory
    }

    private val state = MutableStateFlow(CatalogState())
    private val stateFlow = state.asStateFlow()
    private val navigationChannel = SingleLiveEvent<PagedProductsEffect>()
    val navigationEvents: LiveData<PagedProductsEffect> = navigationChannel

    /**
     * Turns each CatalogState emission into its products paging data; getProductStates exposes
     * this stream.
     */
    private val productStatesFlow = ProductStatesFlow(state)

    /**
     * One handler shared by every paging source this ViewModel creates, so queued item changes
     * outlive invalidation.
     */
    private val modifications = ModificationHandler<ProductStateful>()

    /**
     * loadSingle reads the current values of both subjects directly, so each page request uses the
     * latest sort and filters; EMPTY is sent as no sort.
     */
    private val sortSubject = BehaviorSubject.createDefault(LibraSortType.EMPTY)
    private val filtersSubject = BehaviorSubject.createDefault(emptyMap<FacetFilterShortInfo, List<FilterValueShortInfo>>())

    /**
     * Filters shown in the UI; RemoveFilter and ClearFilters change only this flow, not
     * filtersSubject, so on their own they do not reload the list.
     */
    private val appliedFilters = MutableStateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())
    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> get() = appliedFilters

    /**
     * Both subjects start with defaults, so the first pair is emitted as soon as this is
     * subscribed.
     */
    private val filterState =
        Observable.combineLatest(
            sortSubject,
            filtersSubject,
            ::combineSortAndFilters
        )

    /**
     * cachedIn keeps loaded pages for the ViewModel scope; each invalidate makes Pager call
     * createPagingSource again.
     */
    private val pagingFlow =
        Pager(PagingConfigHolder.pagingConfig) { createPagingSource() }
            .flowable
            .cachedIn(viewModelScope)

    init {
        init()
    }

    private fun init() {
        setListener(::onAction)

        // Each new PagingData goes through dispatch so the reducer stores it in the state that
        // ProductStatesFlow reads.
        pagingFlow.subscribe(::onProductStatesChanged).addDisposable()

        loadFacets()

        // Смена сортировки или фильтров перезагружает список
        filterState
                .distinctUntilChanged()
                .doOnNext {
                    // The initial default pair also passes distinctUntilChanged, so Retry is
                    // dispatched once at start-up as well as on every later change.
                    dispatch(LibraListAction.Retry)
                    pagingSource?.invalidate()
                }
                .subscribe()
                .addDisposable()
    }

    private fun onAction(action: ScreenEffect) {
        // Base-class screen effects become one-shot navigation events; postValue lets this be
        // called from any thread.
        navigationChannel.postValue(PagedProductsEffect.BasePagedProductsEffect(action))
    }

    private fun onProductStatesChanged(s: PagingData<ProductStateful>) {
        dispatch(LibraListAction.ProductListUpdatedFromPagingSource(s))
    }

    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        // Only changes the displayed filters; a reload needs ApplyFilters or applyFilterSuffix.
        this.appliedFilters.update { appliedFilters }
    }

    override fun applyFilterSuffix(filterSuffix: String) {
        // Replaces the whole query, including the category part that selectCategory set.
        filterQuery = filterSuffix
        pagingSource?.invalidate()
    }

    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        // The change is queued in the shared handler instead of reloading the list.
        modifications.addItem(item.changeProductState(newState))
    }

    override fun observeCartDiffs() {
        // Product states are observed on a computation thread, delivered on the main thread and
        // queued as modifications.
        productStatesManager
                .observeProductStates()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onProductsLoaded)
                .addDisposable()
    }

    private fun createPagingSource() =
        CatalogPagingSource(
            libraRepository,
            modifications,
            ::onFirstPageError,
            ::onFirstPageLoaded
        ).also {
            // Kept so that later tab, sort or filter changes invalidate the source currently in
            // use.
            pagingSource = it
        }

    private fun onFirstPageError() {
        // A failed first page is reported to the reducer as LoadNextPage; failures on later pages
        // do not reach this callback.
        dispatch(LibraListAction.LoadNextPage)
    }

    private fun onFirstPageLoaded(total: Int) {
        // total is the pagination total taken from the first page's metadata.
        dispatch(LibraListAction.OnProductsFirstPageLoadSuccess(total))
    }

    private fun onCatalogCategoriesResult(result: LoadResult<CatalogCategoriesData>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> {
                // Initial and Loading replace only catalogResult, so the catalog list keeps its
                // previous value.
                state.update { it.copy(catalogResult = result) }
            }
            is LoadResult.Failure -> {
                val err = result.throwable
                // A failure also leaves the previous catalog list in place.
                state.update { it.copy(catalogResult = result) }
            }
            is LoadResult.Success -> {
                // Null data becomes an empty list, so the sale tab is still added.
                val categories = result.data.data.orEmpty().toMutableList()
                // Вкладка распродажи встаёт после всех корневых категорий
                val saleIndex = categories
                    .count { it.attributes?.level == 0 }
                // Example: with three level-0 categories saleIndex is 3, the sale position becomes
                // 4, and selecting it gives selectedTabPosition 3. The shared saleCategory is
                // copied, not changed.
                val movedSaleCategory = saleCategory.copy(
                    attributes = saleCategory.attributes?.copy(
                        position = saleIndex + 1
                    )
                )
                categories.add(movedSaleCategory)
                // catalogResult is rebuilt around the extended list, so both fields include the
                // sale tab.
                state.update {
                    it.copy(
                        catalogResult = LoadResult.success(CatalogCategoriesData(data = categories)),
                        catalog = categories
                    )
                }

                // после успешной загрузки выбираем вкладку, соответствующую сохранённому slug
                if (!state.value.catalog.isNullOrEmpty()) {
                    val slug = categorySlug
                    // Example: the slug "sales" matches the appended sale tab. If nothing matches,
                    // the previous selection stays, and a missing position counts as 1, which
                    // gives index 0.
                    val match = state.value.catalog?.find { it.attributes?.slug == slug }
                    if (match != null) {
                        state.update {
                            it.copy(
                                selectedTabId = match.id.orZero(),
                                selectedTabPosition = (match.attributes?.position ?: 1) - 1
                            )
                        }
                    }
                }
            }
        }
    }

    private fun combineSortAndFilters(
        appliedSort: LibraSortType,
        appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
    ) = Pair(appliedSort, appliedFilters)

    private fun loadFacets() {
        // Sort types are fetched here at init and again on every ScreenOpened dispatch.
        libraRepository
                .getSortTypes()
                .doOnSuccess(::dispatchSortTypes)
                .applySingleSchedulers()
                .subscribe()
                .addDisposable()
    }

    private fun dispatchSortTypes(libraSortTypes: List<LibraSortType>) {
        dispatch(LibraListAction.InitSorts(libraSortTypes))
    }

    private fun onProductsLoaded(products: List<ProductStateful>) {
        // State updates from observeCartDiffs are queued in the shared handler.
        modifications.addItems(products)
    }

    private fun dispatchChangedItems(localChangedItems: List<ProductStateful>) {
        // Passed to each paging source as its callback for locally changed items.
        dispatch(LibraListAction.LocalProductListUpdate(localChangedItems))
    }

    fun observeCatalogState() {
        // Category results are passed to onCatalogCategoriesResult.
        observeResult(
            catalogRepositoryV2.getCatalogCategories(),
            ::onCatalogCategoriesResult
        )
    }

    fun getStateFlow(): StateFlow<CatalogState> = stateFlow

    fun selectCategory(tab: CatalogCategoryData) {
        // A tab without an id is ignored completely: no state change and no reload.
        val tabId = tab.id ?: return
        state.update { it.copy(selectedTabId = tabId, selectedTabPosition = (tab.attributes?.position ?: 1) - 1) }

        // The sale tab gets its own preset query, and any other tab limits results to its category
        // id.
        filterQuery = if (tab.id == saleCategory.id) {
            "filterPreset=onSale&forceFilters[onlyAvailableOnline]=1"
        } else {
            "forceFilters[categories]=${tabId}&filters[onlyNotOnSale]=1"
        }

        // Применяем предварительно установленные фильтры, если они есть
        if (pendingFilterQuery.isNotEmpty()) {
            filterQuery = FilterUrlBuilder.mergeFilters(filterQuery, pendingFilterQuery)
            pendingFilterQuery = ""
        }

        // Retry comes first, then the tab's saved filters and sort are replayed into the subjects;
        // if they differ from the current ones the combined stream reloads too, and the invalidate
        // below covers the case where they are unchanged.
        dispatch(LibraListAction.Retry)
        dispatch(LibraListAction.ApplyFilters(state.value.getFiltersForTab(tabId)))
        dispatch(LibraListAction.ApplySort(state.value.getSortForTab(tabId)))

        pagingSource?.invalidate()
    }

    /**
     * Every upstream CatalogState emission is forwarded as its productsPagingData, including
     * repeats when only other fields changed.
     */
    private class ProductStatesFlow(private val upstream: Flow<CatalogState>) : Flow<PagingData<ProductStateful>> {

        override suspend fun collect(collector: FlowCollector<PagingData<ProductStateful>>) {
            upstream.collect(ProductStatesCollector(collector))
        }

        private class ProductStatesCollector(private val collector: FlowCollector<PagingData<ProductStateful>>) : FlowCollector<CatalogState> {
            override suspend fun emit(value: CatalogState) {
                collector.emit(value.libraProductsListState.productsPagingData)
            }
        }
    }

    fun getFilterQuery() = filterQuery

    fun getProductStates(): Flow<PagingData<ProductStateful>> = productStatesFlow

    /**
     * Side effects run before the reducer, so the subjects already hold the new value while the
     * reducer receives the state as it was before the event.
     */
    fun dispatch(event: LibraListAction) {
        if (event is LibraListAction.ApplySort) {
            sortSubject.onNext(event.appliedSort)
            // Saved under the selected tab id, so selectCategory can restore each tab's sort
            // through getSortForTab.
            val updated = state.value.savedSelectedSorts.toMutableMap().apply {
                put(state.value.selectedTabId, event.appliedSort)
            }
            state.update { it.copy(savedSelectedSorts = updated) }
        } else if (event is LibraListAction.ApplyFilters) {
            filtersSubject.onNext(event.appliedFilters)
            setAppliedFilters(event.appliedFilters)
            // Saved per tab in the same way, for getFiltersForTab.
            val updated = state.value.savedSelectedFilters.toMutableMap().apply {
                put(state.value.selectedTabId, event.appliedFilters)
            }
            state.update { it.copy(savedSelectedFilters = updated) }
        } else if (event is LibraListAction.RemoveFilter) {
            // Removes by facet id from the displayed map only; filtersSubject and the saved
            // per-tab filters keep their old values.
            val newFilters = appliedFilters.value.filterKeys { it.id != event.filterId }
            setAppliedFilters(newFilters)
        } else if (event is LibraListAction.ClearFilters) {
            setAppliedFilters(emptyMap())
        } else if (event is LibraListAction.ScreenOpened) {
            loadFacets()
        }
        // Every event, including those handled above, also goes through the reducer.
        state.update { stateReducer.reduce(it, event) }
    }

    fun setPendingFilterQuery(query: String) {
        pendingFilterQuery = query
    }

    fun setCategorySlug(index: String) {
        // Read only when categories finish loading.
        categorySlug = index
    }

    /**
     * Inner class, so it reads the ViewModel's subjects, filter query and state whenever a page
     * loads.
     */
    inner class CatalogPagingSource(
        private val libraRepository: LibraProductRepository,
        modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (Int) -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler,
        { dispatchChangedItems(it) }
    ) {

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            // Pages are numbered from 1, and a null key, as on the first load, means page 1.
            val pageIndex = params.key ?: 1

            val sort = if (sortSubject.value == LibraSortType.EMPTY) {
                null
            } else {
                sortSubject.value?.sort
            }
            // Each facet's selected values become an int array of their value fields, keyed by the
            // facet; a null subject value becomes an empty map.
            val filters = filtersSubject.value
                ?.mapValues { entry -> entry.value.map { it.value }.toIntArray() }
                ?: emptyMap()

            return libraRepository
                .getProductsPage(
                    pageIndex,
                    sort,
                    filters,
                    getFilterQuery()
                )
                .subscribeOn(Schedulers.io())
                .doOnSuccess { result ->
                    if (pageIndex == 1) {
                        // Only the first page reports the total and sends the search-results
                        // analytics.
                        onFirstPageLoadSuccess(result.meta.pagination.total)
                        val users = result.data.mapNotNull { it.attributes?.id?.toString() }
                        appAnalyticsManager.trackSearchResults(
                            "filter_catalog",
                            itemResults = result.meta.pagination.total,
                            itemIds = users,
                            filters = filtersSubject.value
                        )
                    }
                    // Every loaded page, not only the first, reports the selected tab's title.
                    val category = getStateFlow().value.catalog?.firstOrNull {
                        it.id == getStateFlow().value.selectedTabId
                    }
                    category?.attributes?.title?.let { t ->
                        appAnalyticsManager.trackDelivery(t, t)
                    }
                    if (result.data.isNotEmpty()) {
                        // These mapped entities feed analytics only; the page data is mapped again
                        // below.
                        val products = result.data.mapNotNull { product ->
                            product.attributes?.let { attributes ->
                                attributes.toProductStateful(
                                    bookmarksAndSubscriptionsStorage.isInBookmarks(attributes.id ?: 0),
                                    bookmarksAndSubscriptionsStorage.isInSubscriptions(attributes.id ?: 0)
                                )?.entity
                            }
                        }
                        appAnalyticsManager.trackProductList(products, "catalog")
                    }
                }
                .map<PagingSource.LoadResult<Int, ProductStateful>> { result ->
                    val products = result.data.mapNotNull { product ->
                        product.attributes?.let { attributes ->
                            attributes.toProductStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(attributes.id ?: 0),
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(attributes.id ?: 0)
                            )
                        }
                    }
                    // Example: page 2 of 5 gives prevKey 1 and nextKey 3, and page 5 of 5 gives
                    // nextKey null, which ends the list.
                    PagingSource.LoadResult.Page(
                        data = products,
                        prevKey = if (pageIndex == 1) {
                            null
                        } else {
                            pageIndex - 1
                        },
                        nextKey = if (pageIndex < result.meta.pagination.totalPages) {
                            pageIndex + 1
                        } else {
                            null
                        }
                    )
                }
                .doOnError {
                    // Only a failure on the first page notifies the ViewModel; any error then
                    // becomes LoadResult.Error, so the Single does not fail.
                    if (pageIndex == 1) {
                        onFirstPageLoadError()
                    }
                }
                .onErrorReturn {
                    toLoadError(it)
                }
        }

        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? {
            // A null refresh key means every refresh after invalidate starts again from page 1.
            return null
        }

        private fun toLoadError(it: Throwable): PagingSource.LoadResult<Int, ProductStateful> = PagingSource.LoadResult.Error(it)
    }
}
