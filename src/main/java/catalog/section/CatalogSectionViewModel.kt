/*
 * Drives a catalog section screen: a paged product list whose requests combine a sort, a map of
 * facet filters and a free-form filter suffix string. Every list action goes through sendEvent,
 * which updates the sort and filter subjects and then folds the action into one state flow through
 * the reducer. openCategory builds the suffix and loads sort types, then either loads facets or
 * goes straight to observeState, which connects the pager and the sort/filter stream. A new sort
 * or filter invalidates the current paging source, and the source that replaces it reads the
 * latest subjects and suffix when it loads pages.
 */
package catalog.section

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.filter2.FilterUrlBuilder
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.product.dialog.BasePagedProductsViewModel
import app.productstate.BookmarkState
import app.productstate.CategoryTree
import app.productstate.ProductStateController
import app.repository.CatalogCategoriesRepository
import app.repository.LibraProductRepository
import app.repository.UserRepository
import app.rx.AppSchedulers
import app.state.LoadResult
import app.ui.common.SingleLiveEvent
import categories.CategoryFacetMapper
import coroutines.PagingConfigHolder
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import libra.state.LibraFacetFiltersView
import libra.state.LibraListAction
import libra.state.PagedProductsEffect
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

/**
 * Exposes screen state, one-off effects and applied facet filters. It shares pagingSource,
 * filtersSuffix and the two subjects with its inner paging source.
 */
class CatalogSectionViewModel(
    private val libraRepository: LibraProductRepository,
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val stateReducer: SearchViewModel,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val catalogCategoriesStorage: CategoryTree,
    private val catalogRepositoryV2: CatalogCategoriesRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val categoriesHelper: CategoryFacetMapper,
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), LibraFacetFiltersView {

    /**
     * Holds the source the Pager created most recently, so that invalidate calls reach the live
     * one; it stays null until the pager first builds a source.
     */
    private var pagingSource: CatalogSectionPagingSource? = null

    /**
     * Single source of truth for the screen. It is written only by the reducer calls in sendEvent
     * and dispatchAction.
     */
    private val state = MutableStateFlow(CatalogSectionScreenState())
    val stateFlow = state.asStateFlow()

    /**
     * Carries effects from the base class listener wrapped as BasePagedProductsEffect.
     */
    private val eventRelay = SingleLiveEvent<PagedProductsEffect>()
    val events: LiveData<PagedProductsEffect> = eventRelay

    /**
     * Exposes whatever PagingData the reducer has stored. Pager output reaches the state only
     * through ProductListUpdatedFromPagingSource events sent in observeState.
     */
    val productsFlow: Flow<PagingData<ProductStateful>> =
        state.map { it.libraProductsListState.productsPagingData }

    /**
     * Collects item changes from changeItemState and from cart state diffs, and is handed to every
     * paging source.
     */
    private val modificationRelay = ModificationHandler<ProductStateful>()

    /**
     * EMPTY means no sort: loadSingle then sends a null sort.
     */
    private val sortSubject: BehaviorSubject<LibraSortType> = BehaviorSubject.createDefault(LibraSortType.EMPTY)
    private val filtersSubject: BehaviorSubject<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> =
        BehaviorSubject.createDefault(mapOf())

    /**
     * Backs appliedFiltersFlow. It changes only through setAppliedFilters and never feeds
     * filtersSubject, so it does not by itself change which products are requested.
     */
    private val appliedFiltersState = MutableStateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(mapOf())
    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> =
        appliedFiltersState

    /**
     * Both subjects start with defaults, so the combined stream emits (EMPTY, empty map) as soon
     * as it is subscribed.
     */
    private val sortAndFilters: Observable<Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>> =
        Observable.combineLatest(
            sortSubject,
            filtersSubject,
            BiFunction { appliedSort: LibraSortType, appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> ->
                Pair(appliedSort, appliedFilters)
            }
        )

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a later subscriber gets the cached
     * PagingData instead of starting a fresh load.
     */
    private val pagingFlow: Flowable<PagingData<ProductStateful>> =
        Pager(PagingConfigHolder.pagingConfig) {
            // The third callback runs on any failed load and sends LoadNextPage. The fourth
            // receives the total item count from the first page.
            CatalogSectionPagingSource(
                libraRepository,
                modificationRelay,
                { sendEvent(LibraListAction.LoadNextPage) },
                { it -> sendEvent(LibraListAction.OnProductsFirstPageLoadSuccess(it)) }
            ).also {
                // Each invalidation makes the Pager call this factory again, so this field always
                // points at the newest source.
                pagingSource = it
            }
        }.flowable
            .cachedIn(viewModelScope)

    /**
     * Routes actions from the base class listener into the events LiveData.
     */
    init {
        setListener { action ->
            eventRelay.value =
                PagedProductsEffect.BasePagedProductsEffect(action)
        }
    }

    /**
     * Passed to each paging source as its local-change callback, so local edits come back through
     * the reducer as LocalProductListUpdate.
     */
    private fun onLocalItemsChanged(localChangedItems: List<ProductStateful>) {
        sendEvent(LibraListAction.LocalProductListUpdate(localChangedItems))
    }

    /**
     * Records the item with its new buy button state in the relay instead of editing the loaded
     * page directly.
     */
    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        modificationRelay.addItem(item.changeProductState(newState))
    }

    /**
     * Cart state changes are fetched on the io scheduler and delivered on main, then pushed into
     * the relay together. The subscription lives until the base class disposes it.
     */
    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .observeOn(AppSchedulers.main())
            .subscribeOn(AppSchedulers.io())
            .subscribe { cartModifications ->
                modificationRelay.addItems(cartModifications)
            }
            .addDisposable()
    }

    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        appliedFiltersState.update { appliedFilters }
    }

    lateinit var filtersSuffix: String

    /**
     * Replaces the whole suffix. If no source exists yet, nothing is invalidated, and the first
     * load reads the new suffix.
     */
    override fun applyFilterSuffix(filterSuffix: String) {
        filtersSuffix = filterSuffix
        pagingSource?.invalidate()
    }

    /**
     * Side effects run first, then every event, handled here or not, goes through the reducer.
     * Because MutableStateFlow.update is atomic, this is also safe when called from the paging
     * source's io thread.
     */
    fun sendEvent(event: LibraListAction) {
        when (event) {
            is LibraListAction.ApplySort -> {
                sortSubject.onNext(event.appliedSort)
            }
            is LibraListAction.ApplyFilters -> {
                filtersSubject.onNext(event.appliedFilters)
            }
            is LibraListAction.RemoveFilter -> {
                // Removes every facet whose id matches and publishes the rest as applied filters.
                // filtersSubject keeps its value until an ApplyFilters event arrives.
                setAppliedFilters(
                    filtersSubject.value
                        ?.filterNot { it.key.id == event.filterId }
                        ?: mapOf()
                )
            }
            is LibraListAction.ClearFilters -> {
                setAppliedFilters(mapOf())
            }
            is LibraListAction.ScreenOpened -> loadCatalogCategories()
            else -> {}
        }

        state.update { stateReducer.reduce(it, event) }
    }

    /**
     * Catalog-specific events bypass the sort/filter side effects and only go through the reducer.
     */
    fun dispatchAction(event: CatalogSectionEvent2) {
        state.update { stateReducer.reduceCatalogEvent(it, event) }
    }

    /**
     * Must be called only after filtersSuffix is set, because the pager and the invalidation both
     * lead to loadSingle, which reads that field.
     */
    private fun observeState() {
        pagingFlow.subscribe { state ->
            sendEvent(LibraListAction.ProductListUpdatedFromPagingSource(state))
        }.addDisposable()

        // distinctUntilChanged compares the pair by equality, so re-applying the same sort and
        // filters causes no reload. The first combined value still passes through.
        sortAndFilters
            .distinctUntilChanged()
            .doOnNext {
                // Retry goes through the reducer before the source is invalidated, and the new
                // source then reloads from page 1.
                sendEvent(LibraListAction.Retry)
                pagingSource?.invalidate()
            }.subscribe()
            .addDisposable()
    }

    /**
     * Sends each facet's selected values as an int array, along with the suffix.
     */
    private fun loadFacets() {
        libraRepository.getFacetFilters(
            filtersSubject.value?.mapValues { entry -> entry.value.map { it.value }.toIntArray() } ?: mapOf(),
            filtersSuffix = filtersSuffix
        )
            .doOnSuccess { getFacetResult ->
                val appliedFiltersMap = categoriesHelper.fillCategoryTitles(
                        getFacetResult.data
                    ).getEnabledFilters(
                    categoriesHelper
                )
                // Strips the filters the server reports as enabled out of the suffix. The callback
                // result is ignored.
                filtersSuffix = FilterUrlBuilder.removeAppliedFilters(
                    filtersSuffix,
                    appliedFiltersMap
                ) { filters ->
                    /*no-op*/
                }
                // Publishes the enabled filters for the filters view only. filtersSubject is left
                // unchanged.
                setAppliedFilters(
                    appliedFiltersMap
                )
                // The list starts whether facets load or fail, because doOnError also calls
                // observeState.
                observeState()
            }
            .doOnError { observeState() }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Despite its name, this only loads sort types and sends them as InitSorts. It is triggered by
     * ScreenOpened.
     */
    private fun loadCatalogCategories() {
        libraRepository.getSortTypes().doOnSuccess { sorts ->
            sendEvent(LibraListAction.InitSorts(sorts))
        }.applySingleSchedulers().subscribe().addDisposable()
    }

    fun getCategoryData(categoryId: Int): CatalogCategoryData? {
        return catalogCategoriesStorage.findParentCategory(categoryId)
    }


    /**
     * Builds the suffix from a forced category and a not-on-sale flag, then merges in the caller's
     * filters. For example, with categoryId 5 the suffix starts as
     * forceFilters[categories]=5&filters[onlyNotOnSale]=1.
     */
    fun openCategory(categoryId: Int, argsCategoryName: String, addedFilters: String) {
        //preset category
        filtersSuffix = "forceFilters[categories]=$categoryId&filters[onlyNotOnSale]=1"
        //Add all added filters
        filtersSuffix = FilterUrlBuilder.mergeFilters(filtersSuffix, addedFilters)
        //Category name title
        var categoryName = argsCategoryName
        // categoryName is read when InitChildCategories is dispatched below, so a title set in
        // this callback is included only if the callback has already run by then.
        if (argsCategoryName.isEmpty()) {
            catalogRepositoryV2.getCatalogCategories()
                .subscribeSingleWithBlock { result ->
                    if (result is LoadResult.Success) {
                        result.data
                        categoryName = catalogCategoriesStorage.getCategoryTitle(categoryId)
                    }
                }
        }

        val children = catalogCategoriesStorage.getChildCategories(categoryId)

        dispatchAction(CatalogSectionEvent2.InitChildCategories(children, categoryName))

        //Sort init
        libraRepository.getSortTypes().subscribeSingleWithBlock { result ->
            if (result is LoadResult.Success) {
                sendEvent(LibraListAction.InitSorts(result.data))
            }
            //On sort success or error - load facets or observe state
            if (result.isSuccess() || result.isFailure()) {
                // If preset filters were passed, the suffix may carry a sort. It is pulled out,
                // matched by its sort value against the sorts the reducer stored from InitSorts,
                // and applied before facets load. With no match, or no sorts after a failure, no
                // sort is applied.
                if (addedFilters.isNotEmpty()) {
                    // The callback receives the suffix with the sort preset removed and saves it.
                    FilterUrlBuilder.extractSortPreset(filtersSuffix) { sortReducedSuffix ->
                        //Remove extracted sort from filters suffix
                        filtersSuffix = sortReducedSuffix
                    }.let { appliedSort ->
                        stateFlow.value.libraProductsListState.sorts.firstOrNull() { it.sort == appliedSort }?.let { currentSortType ->
                            sendEvent(LibraListAction.ApplySort(currentSortType))
                        }
                    }
                    // ApplySort has already put the sort into sortSubject, so the first combined
                    // value in observeState already includes it.
                    loadFacets()
                } else {
                    observeState()
                }
            }
        }
    }


    /**
     * Inner class, so it reads and rewrites the view model's filtersSuffix and subjects at load
     * time, not when it is built.
     */
    inner class CatalogSectionPagingSource(
        private val libraRepository: LibraProductRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (total: Int) -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler,
        { onLocalItemsChanged(it) }
    ) {

        // A null refresh key makes every refresh load with a null key, which loadSingle maps to
        // page 1.
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            val currentPage = params.key ?: 1
            // Removes filters that the filters map already carries from the suffix before each
            // request.
            filtersSuffix = FilterUrlBuilder.removeAppliedFilters(
                filtersSuffix,
                filtersSubject.value ?: mapOf()
            ) { /* no-op*/ }
            // The request runs on the io scheduler, so the success callbacks below run there too.
            return libraRepository.getProductsPage(
                currentPage,
                sort = if (sortSubject.value == LibraSortType.EMPTY) null else sortSubject.value?.sort,
                filters = filtersSubject.value?.mapValues { entry -> entry.value.map { it.value }.toIntArray() } ?: mapOf(),
                filtersSuffix = filtersSuffix
            )
                .subscribeOn(AppSchedulers.io())
                .doOnSuccess { response ->
                    if (currentPage == 1) {
                        // Only the first page reports the total and search analytics, so a refresh
                        // reports them again while later pages do not.
                        onFirstPageLoadSuccess(response.meta.pagination.total)

                        val totalEvent = response.meta.pagination.total

                        val eventItems = response.data.mapNotNull { product ->
                            product.attributes?.id?.toString()
                        }

                        appAnalyticsManager.trackSearchResults(
                            "filter_catalog",
                            itemResults = totalEvent,
                            itemIds = eventItems,
                            filters = filtersSubject.value
                        )
                    }

                    // Every page is reported for analytics as entities. Products with no
                    // attributes are skipped, and a null id is looked up in bookmarks as 0.
                    val analyticsProductList = response.data.mapNotNull { product ->
                        product.attributes?.let {
                            val isInBookmarks =
                                bookmarksAndSubscriptionsStorage.isInBookmarks(it.id ?: 0)
                            val isInSubscriptions =
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id ?: 0)

                            it.toProductStateful(isInBookmarks, isInSubscriptions)?.entity
                        }
                    }

                    appAnalyticsManager.trackProductList(
                        analyticsProductList,
                        "catalogSection"
                    )
                }.map<PagingSource.LoadResult<Int, ProductStateful>> { response ->

                    PagingSource.LoadResult.Page(
                        data = response.data.mapNotNull { product ->
                            product.attributes?.let {
                                val isInBookmarks =
                                    bookmarksAndSubscriptionsStorage.isInBookmarks(it.id ?: 0)
                                val isInSubscriptions =
                                    bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id ?: 0)

                                it.toProductStateful(isInBookmarks, isInSubscriptions)
                            }
                        },
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (currentPage < response.meta.pagination.totalPages) {
                            // Page keys are 1-based. For example, with totalPages 3, page 2 gets
                            // prevKey 1 and nextKey 3, while page 3 gets nextKey null, which ends
                            // appending.
                            currentPage + 1
                        } else {
                            null
                        }
                    )
                }.doOnError {
                    // Runs for a failure on any page, not only the first. The error then becomes
                    // LoadResult.Error, so Paging shows it instead of the stream failing.
                    onFirstPageLoadError.invoke()
                }
                .onErrorReturn { exception ->
                    PagingSource.LoadResult.Error(throwable = exception)
                }
        }
    }
}
