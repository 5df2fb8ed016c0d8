/*
 * Backs a configurable catalog page: it fetches the page description, loads the products of its
 * shelves and product blocks in the background, and serves a paged, sortable, filterable product
 * list. All screen data lives in one ConstructorState inside stateFlow, changed either through
 * ConstructorReducer in dispatchEvent or by direct copies, each in a compare-and-set retry loop.
 * The expected order is loadPage, then handleFiltersResult and loadFilteredProducts choosing the
 * showcase sort and extending filterSuffix, then loadSorts and possibly loadFacets, and finally
 * subscribeToStates, which starts paging and the sort and filter watcher. Sort and filter changes
 * flow through two BehaviorSubjects; their combined changes invalidate the current
 * ProductPagingSource, which rebuilds its request from the state, the subjects and filterSuffix on
 * each load.
 */
package app.constructor

import analytics2.AppAnalyticsManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable

import categories.CategoryFacetMapper

import app.state.FeatureFlagsManager
import app.state.LoadResult

import app.extensions.orZero

import app.filter2.FilterUrlBuilder

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import libra.state.LibraListAction
import libra.state.LibraFacetFiltersView
import libra.state.PagedProductsEffect

import app.ui.common.SingleLiveEvent

import coroutines.PagingConfigHolder

import app.listsync.SimilarItemsDataSource
import app.listsync.ModificationHandler

import app.product.dialog.BasePagedProductsViewModel

import app.repository.UserRepository
import app.repository.ConstructorPageRepository
import app.repository.EndpointConfig
import app.repository.LibraProductRepository

import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.model.LibraProductsTopResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageProduct
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductIdSort
import ru.cynetro.chitaigorod.data.model.constructor.ViewMode
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlockType
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.constructor.ConstructorState

import io.reactivex.schedulers.Schedulers

import app.productstate.BookmarkState
import app.productstate.ProductStateController

class ConstructorPageViewModel(
    private val constructorPageRepository: ConstructorPageRepository,
    private val libraRepository: LibraProductRepository,
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val stateReducer: ConstructorReducer,
    private val featureFlagsManager: FeatureFlagsManager,
    private val endpointRepository: EndpointConfig,
    private val bookmarksAndSubscriptionsStorage:  BookmarkState,
    private val categoriesHelper: CategoryFacetMapper
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), LibraFacetFiltersView {


    /**
     * Pseudo-sort that keeps the shelf's configured order; its key comes from
     * ACCORDING_TO_SEQUENCE. loadFilteredProducts inserts it at the head of the sort list only for
     * showcases of product ids, and ApplySort drops it from the list as soon as any sort is
     * applied.
     */
    private val defaultSort = LibraSortType("Рекомендуем", ConstructorPageShelfOfProductIdSort.ACCORDING_TO_SEQUENCE.sort)

    private val isFeatureEnabled: Boolean = endpointRepository.isCurrentEndpointDefault()
    /**
     * URL fragment appended to every products request. loadPage merges incoming parameters into
     * it, loadFilteredProducts appends showcase filters, loadSorts strips a sort preset out of it
     * and loadFacets strips the filters it turns into facets.
     */
    private var filterSuffix: String = ""
    /**
     * Rewritten by every page load with the product-ids filter for the current showcase, so it
     * reflects only the most recent request.
     */
    var urlParameters = ""

    /**
     * Every write to this state goes through a compare-and-set loop, so an update racing with
     * another thread is retried instead of being lost.
     */
    private val stateFlow: MutableStateFlow<ConstructorState> = MutableStateFlow(ConstructorState())

    private val uiState: StateFlow<ConstructorState> = stateFlow.asStateFlow()
    /**
     * Paging data reaches the UI only after passing through the reducer (see handleStateEvent), so
     * the list shown is whatever the reducer stored.
     */
    private val productStates: Flow<PagingData<ProductStateful>> = stateFlow.map { it.libraProductsListState.productsPagingData }

    private val eventRelay = SingleLiveEvent<PagedProductsEffect>()

    private val eventStream: LiveData<PagedProductsEffect> = eventRelay

    /**
     * Passed to each ProductPagingSource and fed by onProductsUpdated with product state changes.
     */
    private val modificationSubject = ModificationHandler<ProductStateful>()
    /**
     * Both subjects start with a value so the combineLatest below emits as soon as it is
     * subscribed; EMPTY means no sort is sent to the repository.
     */
    private var sortSubject: BehaviorSubject<LibraSortType> = BehaviorSubject.createDefault(LibraSortType.EMPTY)
    private var filtersSubject: BehaviorSubject<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> = BehaviorSubject.createDefault(emptyMap())
    /**
     * What appliedFiltersFlow exposes to the filter UI; written only by setAppliedFilters, which
     * leaves filtersSubject alone and so triggers no reload.
     */
    private val filtersState = MutableStateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())
    /**
     * Emits the current sort and filter pair whenever either subject changes; subscribeToStates
     * adds distinctUntilChanged so an equal pair does not reload.
     */
    private val filtersObservable: Observable<Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>> =
        Observable.combineLatest(
            sortSubject,
            filtersSubject,
            BiFunction { appliedSort: LibraSortType, appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> ->
                combineSortAndFilters(appliedSort, appliedFilters)
            }
        )

    /**
     * One Pager for the view model, cached in viewModelScope so re-subscribers share loaded pages.
     * Each source the factory creates is remembered in pagingSource so invalidate() reaches the
     * live one; its error callback dispatches LoadNextPage and its first-page callback reports the
     * total count.
     */
    private val productsFlowable: Flowable<PagingData<ProductStateful>> = Pager(
        config = PagingConfigHolder.getPagingConfig(),
        pagingSourceFactory = {
            ProductPagingSource(
                libraRepository,
                modificationSubject,
                { dispatchEvent(LibraListAction.LoadNextPage) },
                { total -> dispatchEvent(LibraListAction.OnProductsFirstPageLoadSuccess(total)) }
            ).also { pagingSource = it }
        }
    )
        .flowable
        .cachedIn(viewModelScope)

    /**
     * Latest source handed out by the factory above; null until the Pager first creates one, and
     * while null the invalidate calls do nothing.
     */
    private var pagingSource: ProductPagingSource? = null

    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>
        get() = filtersState

    /**
     * Replaces the suffix outright and invalidates, so the next source built by the factory reads
     * the new value on its first load.
     */
    override fun applyFilterSuffix(filterSuffix: String) {
        this.filterSuffix = filterSuffix
        pagingSource?.invalidate()
    }

    /**
     * Inner so each load reads the view model's current state, subjects and filterSuffix instead
     * of values captured at creation; forwardProducts receives local changes from the base class.
     */
    inner class ProductPagingSource(
        private val libraRepository: LibraProductRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (Int) -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(modificationHandler, { forwardProducts(it) }) {

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {

            // Keys are 1-based page numbers; a refresh arrives with a null key because
            // getRefreshKey returns null, so it restarts at page 1.
            val page = params.key ?: 1
            // With the default sort the showcase keeps the shelf's own product order
            val productIdsFromResult = if (uiState.value.hasShowcaseOfProductId && uiState.value.libraProductsListState.sorts.contains(getDefaultSort())) {
                // Example: ordered ids [5, 3] and showcase ids [3, 7, 5, 9] give [5, 3, 7, 9].
                orderedProductIds(uiState.value.orderedProductIds, uiState.value.showcaseOfProductId?.productId ?: emptyList())
            } else {
                // Otherwise the stored order is reused only when the state's sort string equals
                // the applied sort and that sort is not the default; every other case sends no
                // sort-first ids.
                if (uiState.value.sort == (sortSubject.value?.sort ?: "") && uiState.value.orderedProductIds.isNotEmpty() && sortSubject.value != getDefaultSort()) {
                    uiState.value.orderedProductIds
                } else {
                    emptyList()
                }
            }

            // Only showcases of product ids restrict the result to a fixed id set: the merged
            // order while the default sort is still offered, the raw showcase ids once another
            // sort has replaced it.
            val productIds = if (uiState.value.hasShowcaseOfProductId) {
                if (uiState.value.libraProductsListState.sorts.contains(getDefaultSort())) productIdsFromResult else uiState.value.showcaseOfProductId?.productId ?: emptyList()
            } else {
                emptyList()
            }

            urlParameters = FilterUrlBuilder.buildProductIdsFilter(productIds)

            // EMPTY is turned into null so the repository receives no sort parameter.
            val sort = if (sortSubject.value != LibraSortType.EMPTY) {
                sortSubject.value?.sort
            } else {
                null
            }

            // Filters are sent as facet to selected value ids, e.g. a facet with selected values 4
            // and 9 becomes [4, 9]; a null subject value yields no filters.
            val selectedFilters = filtersSubject.value?.mapValues { entry -> entry.value.map { filterValue -> filterValue.value }.toIntArray() } ?: emptyMap()
            // The suffix joins the base filterSuffix, then the sort-first ids, then the
            // product-ids filter, each computed at the moment this load runs.
            return libraRepository.getProductsPage(
                pageKey = page,
                sort = sort,
                filters = selectedFilters,
                filtersSuffix = getFilterSuffix() + FilterUrlBuilder.buildSortFirstIdsFilter(productIdsFromResult) + urlParameters
            )
                .subscribeOn(Schedulers.io())
                .doOnSuccess { result ->
                    if (page == 1) {
                        // Runs only when page 1 loads, which happens again after every invalidate,
                        // so the total and the search analytics are reported once per reload.
                        onFirstPageLoadSuccess(result.meta.pagination.total)
                        val totalProducts = result.meta.pagination.total
                        // Items without attributes or id are left out of the analytics id list.
                        val skus = result.data.mapNotNull { it.attributes?.id?.toString() }
                        appAnalyticsManager.trackSearchResults(
                            name = "filter_constructor",
                            itemResults = totalProducts,
                            itemIds = skus,
                            filters = filtersSubject.value
                        )
                    }

                    // Mapped a second time below; this copy of entities is used only for the
                    // product list analytics.
                    val products = result.data
                        .mapNotNull { item ->
                            item.attributes?.toProductStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes?.id ?: 0),
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes?.id ?: 0)
                            )?.entity
                        }
                    appAnalyticsManager.trackProductList(products, "pageConstructor")
                }
                .map<PagingSource.LoadResult<Int, ProductStateful>> {
                    val products = it.data
                        .mapNotNull { item ->
                            item.attributes?.toProductStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes?.id ?: 0),
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes?.id ?: 0)
                            )
                        }
                    // Example: with totalPages 3, page 1 gives keys null and 2, page 3 gives 2 and
                    // null, which ends the list.
                    PagingSource.LoadResult.Page(
                        products,
                        if (page == 1) null else page - 1,
                        if (page < it.meta.pagination.totalPages) page + 1 else null
                    )
                }
                .doOnError { onFirstPageLoadError() }
                .onErrorReturn { PagingSource.LoadResult.Error(it) }
        }

        // Returning null makes every refresh start from page 1 rather than near the visible
        // position.
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? {
            return  null
        }
    }

    /**
     * Routes each PagingData emission into state through the reducer, from where productStates
     * republishes it.
     */
    private fun handleStateEvent(data: PagingData<ProductStateful>) {
        dispatchEvent(LibraListAction.ProductListUpdatedFromPagingSource(data))
    }

    // A new sort or filter set restarts paging from the first page
    private fun handleFiltersChanged(filters: Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>) {
        // Retry is dispatched first, then the current source is invalidated; if no source exists
        // yet, only the Retry takes effect.
        dispatchEvent(LibraListAction.Retry)
        pagingSource?.invalidate()
    }

    fun getProductsFlow(): Flow<PagingData<ProductStateful>> {
        return productStates
    }

    fun getEventStream(): LiveData<PagedProductsEffect> {
        return eventStream
    }

    fun getUiStateFlow(): StateFlow<ConstructorState> {
        return uiState
    }

    /**
     * Side effects of the event run before its reduction, so a nested dispatch such as InitSorts
     * from ApplySort is reduced before the event that caused it.
     */
    fun dispatchEvent(event: LibraListAction) {

        when (event) {
            is LibraListAction.ApplySort -> {
                // Pushing the sort fires the combined observable and a reload; the default sort is
                // then removed from the offered list, even when it was the one applied.
                sortSubject.onNext(event.appliedSort)
                val updatedSorts = uiState.value.libraProductsListState.sorts.toMutableList()
                if (updatedSorts.contains(defaultSort)) {
                    updatedSorts.remove(defaultSort)
                    dispatchEvent(LibraListAction.InitSorts(updatedSorts))
                }
            }
            is LibraListAction.ApplyFilters -> {
                // Updates both the reload trigger and the UI-facing filter state.
                filtersSubject.onNext(event.appliedFilters)
                setAppliedFilters(event.appliedFilters)
            }
            is LibraListAction.RemoveFilter -> {
                // Drops every facet with that id; an unknown id yields an equal map, which
                // distinctUntilChanged then ignores, so nothing reloads.
                val appliedFilters = filtersSubject.value?.filterKeys { it.id != event.filterId } ?: emptyMap()
                filtersSubject.onNext(appliedFilters)
                setAppliedFilters(appliedFilters = appliedFilters)
            }
            is LibraListAction.ClearFilters -> {
                filtersSubject.onNext(emptyMap())
                setAppliedFilters(emptyMap())
            }
            is LibraListAction.ScreenOpened -> observeProductStatesLoad()
            else -> Unit
        }

        // Retries until no other thread changed the state in between, so the reducer may run
        // several times for one event and its own work should not depend on running once.
        do {
            val oldState = stateFlow.value
            val newState = stateReducer.reduce(oldState, event)
        } while (!stateFlow.compareAndSet(oldState, newState))
    }

    /**
     * Fetches the available sorts when the screen opens and stores them through InitSorts.
     */
    private fun observeProductStatesLoad() {
        libraRepository.getSortTypes()
            .doOnSuccess {
                dispatchEvent(LibraListAction.InitSorts(it))
            }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Entry point. The incoming URL parameters are merged into filterSuffix before anything else
     * so every later request carries them; the page is fetched with its included blocks, shelf and
     * block products start loading, and the result goes to handleFiltersResult.
     */
    fun loadPage(path: String, urlParameter: String) {
        filterSuffix = FilterUrlBuilder.mergeFilters(filterSuffix, urlParameter)
        observeResult(
            constructorPageRepository
                .fetchConstructorPage(
                    include = ConstructorPageRepository.IncludeOption.CURRENT_PAGE_INCLUDE.include,
                    path = path
                )
                .flatMap {
                    loadConstructorPage(it)
                }
        ) { result ->
            handleFiltersResult(urlParameter, result)
        }
    }

    // Shelves and product blocks load in the background; the page itself is passed on at once
    private fun loadConstructorPage(constructorPageResult: ConstructorPageResult): Single<ConstructorPageResult> {
        val shelves = getShelves(constructorPageResult)
        // concatMapEager keeps results in shelf order, so index i in the success handler belongs
        // to shelves[i].
        loadShelves(shelves)
            .doOnSuccess { shelvesProducts ->
                shelvesProducts.forEachIndexed { index, products ->
                    if (!products.isNullOrEmpty()) {
                        val shelfId = shelves[index].id
                        // Each shelf with products is merged into the current map in its own
                        // write; a shelf whose result is empty or null gets no entry.
                        do {
                            val oldState = stateFlow.value
                            val newShelves = oldState.shelfIdsProductList.toMutableMap()
                            newShelves[shelfId] = products
                            val newState = oldState.copy(shelfIdsProductList = newShelves)
                        } while (!stateFlow.compareAndSet(oldState, newState))
                    }
                }
            }
            .subscribe()
            .addDisposable()

        val productBlocks = getProductBlocksMap(constructorPageResult)
        // If any block request fails, the whole list fails and no block is stored.
        loadProductBlocks(productBlocks.values.toList())
            .doOnSuccess { blocksProducts ->
                val newBlocks = LinkedHashMap<String, List<ProductStateful>>()
                blocksProducts.forEachIndexed { index, products ->
                    if (products.isNotEmpty()) {
                        newBlocks[productBlocks.keys.toList()[index]] = products
                    }
                }
                do {
                    val oldState = stateFlow.value
                    val newState = oldState.copy(productBlockItems = newBlocks)
                } while (!stateFlow.compareAndSet(oldState, newState))
            }
            .subscribe()
            .addDisposable()

        // Returned at once, before shelf or block products arrive; those land in stateFlow later.
        return Single.just(constructorPageResult)
    }

    /**
     * Collects, in page order, shelf blocks listing at least one product id; a missing block id
     * becomes an empty string and missing ordered ids an empty list.
     */
    private fun getShelves(constructorPageResult: ConstructorPageResult): List<ShelfIdsList> {
        val shelves = ArrayList<ShelfIdsList>()
        constructorPageResult.included?.forEach { block ->
            if (block.type == ConstructorPageBlockType.SHELF_OF_PRODUCT_ID) {
                val attributes = block.attributes as ConstructorPageShelfOfProductId
                val productIds = attributes.productId ?: emptyList()
                if (productIds.isNotEmpty()) {
                    shelves.add(
                        ShelfIdsList(
                            block.id ?: "",
                            productIds,
                            attributes.header?.text ?: "",
                            attributes.sort,
                            attributes.orderedProductId ?: emptyList()
                        )
                    )
                }
            }
        }
        return shelves
    }

    /**
     * Sets the base-class listener to post effects on eventRelay, then fetches sorts. Once that
     * request ends, in success or failure, a non-empty addedFilters leads to a sort preset taken
     * from filterSuffix and a facet load; otherwise paging starts right away.
     */
    fun loadSorts(addedFilters: String) {
        setListener {
            eventRelay.postValue(PagedProductsEffect.BasePagedProductsEffect(it))
        }
        observeResult(libraRepository.getSortTypes()) { resource ->
            when (resource) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                is LoadResult.Success -> dispatchEvent(LibraListAction.InitSorts(resource.data))
            }
            if (resource.isSuccess() || resource.isFailure()) {
                if (addedFilters.isNotEmpty()) {
                    // The preset is cut out of filterSuffix through the callback and applied only
                    // if a sort with that key is in the list just stored.
                    val sort = FilterUrlBuilder.extractSortPreset(filterSuffix) { filterSuffix = it }
                    val sortType = uiState.value.libraProductsListState.sorts.firstOrNull { it.sort == sort }
                    if (sortType != null) {
                        dispatchEvent(LibraListAction.ApplySort(sortType))
                    }
                    loadFacets()
                } else {
                    subscribeToStates()
                }
            }
        }
    }

    /**
     * Requests facets for the current suffix; on success the enabled facets are stripped from
     * filterSuffix and published as applied filters. subscribeToStates runs on success and on
     * error, so paging starts either way.
     */
    private fun loadFacets() {
        val selectedFilters = filtersSubject.value?.mapValues { entry -> entry.value.map { filterValue -> filterValue.value }.toIntArray() } ?: emptyMap()
        val suffix = filterSuffix
        libraRepository.getFacetFilters(selectedFilters, suffix + FilterUrlBuilder.buildFacetListFromSuffix(suffix))
            .doOnSuccess { result ->
                val enabledFilters = categoriesHelper.fillCategoryTitles(result.data).getEnabledFilters(categoriesHelper)
                filterSuffix = FilterUrlBuilder.removeAppliedFilters(filterSuffix, enabledFilters) { }
                setAppliedFilters(enabledFilters)
                subscribeToStates()
            }
            .doOnError {
                subscribeToStates()
            }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Records a product id at most once; a repeated call changes nothing.
     */
    fun addSelectedProduct(productId: Int) {
        if (!uiState.value.productBlockAnalyticsSend.contains(productId)) {
            do {
                val oldState = stateFlow.value
                val newBlockItems = uiState.value.productBlockAnalyticsSend.toMutableList()
                newBlockItems.add(productId)
                val newState = oldState.copy(productBlockAnalyticsSend = newBlockItems)
            } while (!stateFlow.compareAndSet(oldState, newState))
        }
    }

    /**
     * Same once-only bookkeeping for shelf indexes.
     */
    fun addSelectedIndex(indexId: Int) {
        if (!uiState.value.shelfAnalyticsSend.contains(indexId)) {
            do {
                val oldState = stateFlow.value
                val newBlockItems = uiState.value.shelfAnalyticsSend.toMutableList()
                newBlockItems.add(indexId)
                val newState = oldState.copy(shelfAnalyticsSend = newBlockItems)
            } while (!stateFlow.compareAndSet(oldState, newState))
        }
    }

    private fun combineSortAndFilters(appliedSort: LibraSortType, appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>): Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> {
        return appliedSort to appliedFilters
    }

    /**
     * Replaces filtersState wholesale; the new value does not depend on the old one.
     */
    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        do {
            val oldFilters = filtersState.value
            val newFilters = appliedFilters
        } while (!filtersState.compareAndSet(oldFilters, newFilters))
    }

    /**
     * Stores the page result before loadFilteredProducts, which then reads the showcase fields of
     * uiState.
     */
    private fun handleFiltersResult(urlParameter: String, result: LoadResult<ConstructorPageResult>) {
        do {
            val oldState = stateFlow.value
            val newState = oldState.copy(constructor = result)
        } while (!stateFlow.compareAndSet(oldState, newState))
        loadFilteredProducts(urlParameter)
    }

    /**
     * Picks the showcase sort with priority: filter showcase, then product-id showcase, then
     * product-set showcase; no showcase leaves the sort empty and nothing is applied.
     */
    private fun loadFilteredProducts(addedFilters: String) {
        var sort = ""
        if (uiState.value.hasShowcaseFromFilter) {
            sort = uiState.value.showcaseFromFilter?.sort?.sort ?: ""
        } else if (uiState.value.hasShowcaseOfProductId) {
            sort = uiState.value.showcaseOfProductId?.sort?.sort ?: ""
        } else if (uiState.value.hasShowcaseOfProductSet) {
            sort = uiState.value.showcaseOfProductSet?.sort?.sort ?: ""
        }
        if (sort.isNotEmpty()) {
            // Example: a product-id showcase whose sort key equals the default's gets the default
            // inserted at index 0 and applies no sort; any other key is looked up in the current
            // list and applied only if found.
            val sortType = if (sort != defaultSort.sort || !uiState.value.hasShowcaseOfProductId) {
                uiState.value.libraProductsListState.sorts.firstOrNull { it.sort == sort }
            } else {
                // The default sort is offered only for showcases of product ids
                val sorts = uiState.value.libraProductsListState.sorts.toMutableList()
                sorts.add(0, defaultSort)
                dispatchEvent(LibraListAction.InitSorts(sorts))
                null
            }
            if (sortType != null) {
                dispatchEvent(LibraListAction.ApplySort(sortType))
            }
        }
        // Filter showcases add their stored filters to filterSuffix; a product set adds its
        // external id filter only when there is no product-id showcase.
        if (uiState.value.hasShowcaseFromFilter) {
            filterSuffix += FilterUrlBuilder.buildShowcaseFilters(uiState.value.showcaseFromFilter?.appliedFilters ?: emptyList())
        } else if (!uiState.value.hasShowcaseOfProductId && uiState.value.hasShowcaseOfProductSet) {
            filterSuffix += FilterUrlBuilder.buildProductSetFilter(uiState.value.productSetExternalId.orZero())
        }
        // Sorts load after the suffix is complete, since loadSorts may cut a sort preset out of
        // it.
        loadSorts(addedFilters)
    }

    /**
     * Fetches page 1 only, without filters, for a fixed id list, so a shelf shows at most one page
     * of results.
     */
    private fun loadLibraProductsList(ids: List<Int>, sort: String?, sortIds: List<Int>): Single<List<ProductStateful>> =
        libraRepository.getProductsPage(
            pageKey = 1,
            sort = sort,
            filters = emptyMap(),
            filtersSuffix = FilterUrlBuilder.buildProductIdsWithSortFilter(ids, sortIds)
        )
            .map { mapLibraProducts(it) }

    private fun mapLibraProducts(libraResult: LibraProductsResult): List<ProductStateful> {
        return libraResult.data
            .mapNotNull { item ->
                item.attributes?.toProductStateful(
                    bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes?.id ?: 0),
                    bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes?.id ?: 0)
                )
            }
    }

    /**
     * Same id-based request against the top endpoint, whose data list may be null.
     */
    private fun loadTopProducts(ids: List<Int>, sort: String?, sortIds: List<Int>): Single<List<ProductStateful>> =
        libraRepository.getProductsTop(
            sort = sort,
            filters = emptyMap(),
            filtersSuffix = FilterUrlBuilder.buildProductIdsWithSortFilter(ids, sortIds)
        )
            .map { mapTopProducts(it) }

    private fun mapTopProducts(libraResult: LibraProductsTopResult): List<ProductStateful> {
        // A null data list yields an empty shelf.
        val topProducts = libraResult.data ?: mutableListOf()
        return topProducts.mapNotNull { item ->
            item.attributes?.toProductStateful(
                bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes?.id ?: 0),
                bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes?.id ?: 0)
            )
        }
    }

    /**
     * Concatenates and keeps the first occurrence of each id, so ordered ids lead. Example: [2, 8]
     * and [8, 1, 2] give [2, 8, 1].
     */
    fun orderedProductIds(orderedProductId: List<Int>, productId: List<Int>): List<Int> {
        return (orderedProductId + productId)
            .distinct()
    }

    fun getDefaultSort(): LibraSortType {
        return defaultSort
    }

    /**
     * Product blocks keyed by block id in page order; blocks without an id are skipped, and a
     * repeated id keeps its first position but takes the later attributes.
     */
    private fun getProductBlocksMap(constructorPageResult: ConstructorPageResult): Map<String, ConstructorPageProduct> {
        val productBlocks = constructorPageResult.included
            ?.filter { it.type == ConstructorPageBlockType.PRODUCT }
        val result = LinkedHashMap<String, ConstructorPageProduct>()
        productBlocks?.forEach { block ->
            val id = block.id
            if (id != null) {
                result[id] = block.attributes as ConstructorPageProduct
            }
        }
        return result
    }

    /**
     * One request per block, run eagerly but emitted in input order, so the result list lines up
     * with the input list.
     */
    private fun loadProductBlocks(productBlocks: List<ConstructorPageProduct>): Single<List<List<ProductStateful>>> = Observable.fromIterable(productBlocks)
        .concatMapEager { loadShelfProducts(it).toObservable() }
        .toList()

    /**
     * Starts paging and the sort and filter watcher. Both subjects replay their current value, so
     * the watcher fires once on subscription, dispatching Retry and invalidating the source.
     */
    private fun subscribeToStates() {
        productsFlowable
            .subscribe { handleStateEvent(it) }
            .addDisposable()

        filtersObservable.distinctUntilChanged()
            .doOnNext {
                handleFiltersChanged(it)
            }.subscribe().addDisposable()
    }

    fun getFilterSuffix(): String {
        return filterSuffix
    }

    /**
     * Result count: RANDOM_WITH_LIMIT uses randomLimitQuantity, every other mode the number of
     * items, and a null limit falls back to the item count. Example: 10 items with limit 4 request
     * 4; with no limit they request 10.
     */
    private fun loadShelfProducts(productBlock: ConstructorPageProduct): Single<List<ProductStateful>> =
        libraRepository
            .getProductsTop(
                resultCount = when (productBlock.viewMode) {
                    ViewMode.RANDOM_WITH_LIMIT -> productBlock.randomLimitQuantity
                    ViewMode.ALL -> productBlock.items.orEmpty().size
                    else -> productBlock.items.orEmpty().size
                } ?: productBlock.items.orEmpty().size,
                filters = emptyMap(),
                filtersSuffix = FilterUrlBuilder.buildProductIdsSuffix(productBlock.items?.mapNotNull { it.productId } ?: emptyList())
            )
            .map { libraResult ->
                (libraResult.data ?: mutableListOf())
                    .mapNotNull { item ->
                        item.attributes?.toProductStateful(
                            bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes?.id ?: 0),
                            bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes?.id ?: 0)
                        )
                    }
            }

    /**
     * Same ordered eager loading as loadProductBlocks, one request per shelf.
     */
    private fun loadShelves(shelves: List<ShelfIdsList>): Single<List<List<ProductStateful>>> =
        Observable.fromIterable(shelves)
            .concatMapEager { loadShelfByType(it).toObservable() }
            .toList()

    /**
     * RANDOM uses the top endpoint without sort; the listed sorts fetch page 1 sorted by that key;
     * ACCORDING_TO_SEQUENCE sends no sort and passes the merged id order as both ids and
     * sort-first ids; any other sort gives an empty shelf.
     */
    private fun loadShelfByType(shelfList: ShelfIdsList): Single<List<ProductStateful>> = when (val sort = shelfList.sort) {
        ConstructorPageShelfOfProductIdSort.RANDOM -> loadTopProducts(shelfList.shelfIds, null, shelfList.sortFirstIds)

        ConstructorPageShelfOfProductIdSort.CHEAPNESS,
        ConstructorPageShelfOfProductIdSort.PRICE_ASC,
        ConstructorPageShelfOfProductIdSort.PRICE_DESC,
        ConstructorPageShelfOfProductIdSort.REVIEWS_DESC,
        ConstructorPageShelfOfProductIdSort.NEWNESS,
        ConstructorPageShelfOfProductIdSort.RELEVANCE -> loadLibraProductsList(shelfList.shelfIds, sort.sort, shelfList.sortFirstIds)

        ConstructorPageShelfOfProductIdSort.ACCORDING_TO_SEQUENCE -> {
            val orderedProductIds = orderedProductIds(shelfList.sortFirstIds, shelfList.shelfIds)
            loadLibraProductsList(orderedProductIds, null, orderedProductIds)
        }

        else -> Single.just(emptyList())
    }

    /**
     * Product state changes are observed on the computation scheduler and applied on the main
     * thread.
     */
    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onProductsUpdated(it) }
            .addDisposable()
    }

    /**
     * Feeds changes both to the paging source through modificationSubject and to the shelf and
     * block lists in state.
     */
    private fun onProductsUpdated(list: List<ProductStateful>) {
        modificationSubject.addItems(list)
        updateProductStates(list)
    }

    /**
     * Copies order state and bookmark state onto every product with a matching id across all
     * shelves and blocks, in one state write.
     */
    private fun updateProductState(productStateful: ProductStateful) {
        do {
            val oldState = stateFlow.value
            val shelvesProducts = stateFlow.value.shelfIdsProductList.mapValues { entry ->
                entry.value.map { product ->
                    if (productStateful.id == product.id) {
                        product.copy(state = productStateful.state, bookmarkState = productStateful.bookmarkState)
                    } else {
                        product
                    }
                }
            }
            val productBlocksProducts = stateFlow.value.productBlockItems.mapValues { entry ->
                entry.value.map { product ->
                    if (productStateful.id == product.id) {
                        product.copy(state = productStateful.state, bookmarkState = productStateful.bookmarkState)
                    } else {
                        product
                    }
                }
            }
            val newState = oldState.copy(shelfIdsProductList = shelvesProducts, productBlockItems = productBlocksProducts)
        } while (!stateFlow.compareAndSet(oldState, newState))
    }

    private fun updateProductStates(list: List<ProductStateful>) {
        for (productStateful in list) {
            updateProductState(productStateful)
        }
    }

    /**
     * Callback from SimilarItemsDataSource; locally changed items go to the reducer as
     * LocalProductListUpdate.
     */
    private fun forwardProducts(localChangedItems: List<ProductStateful>) {
        dispatchEvent(LibraListAction.LocalProductListUpdate(localChangedItems))
    }
}
