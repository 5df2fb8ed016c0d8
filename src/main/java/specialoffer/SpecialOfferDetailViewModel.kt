/*
 * Drives a screen that shows one special offer and a paged, sortable, filterable list of its
 * products. Loading is a chain: the offer is fetched, its product-set id becomes a query suffix,
 * sort types are loaded, facets are optionally resolved, and only then are the paging stream and
 * the sort/filter stream subscribed. Every user action and async result goes through dispatch,
 * which runs side effects and then folds the action into detailState through the reducer. The
 * inner ProductPager reads the sort and filter subjects on each page load, and a change to either
 * invalidates it so loading restarts at page 1.
 */
package specialoffer

import analytics2.AppAnalyticsManager
import app.filter2.FilterUrlBuilder
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.product.dialog.BasePagedProductsViewModel
import app.product.dialog.ScreenEffect
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.UserRepository
import app.repository.LibraProductRepository
import app.repository.SpecialOffersRepository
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
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.SpecialOfferDetail
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailState

class SpecialOfferDetailViewModel(
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val libraRepository: LibraProductRepository,
    private val stateReducer: SpecialOfferDetailStateReducer,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val specialOffersRepository: SpecialOffersRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val categoriesHelper: CategoryFacetMapper
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage,
), LibraFacetFiltersView {

    /**
     * Raw query string sent with every page request; built in applyProductSet, then trimmed as the
     * sort preset and applied facets are moved out of it, and rewritten again at the start of each
     * page load.
     */
    var filterSuffix: String = ""

    /**
     * dispatch is reached from paging callbacks as well as UI events; update retries on a
     * concurrent change, so no reduction is lost.
     */
    private val detailState = MutableStateFlow(SpecialOfferDetailState())

    val detailFlow: StateFlow<SpecialOfferDetailState> = detailState.asStateFlow()

    /**
     * postValue lets effects be raised from any thread; they are delivered on the main thread.
     */
    private val eventRelay = SingleLiveEvent<PagedProductsEffect>()
    val eventsFlow: LiveData<PagedProductsEffect> get() = eventRelay

    /**
     * Paging data reaches the UI in a loop: productsSource emits, onProductsState dispatches it,
     * the reducer stores it in the state, and this mapping reads it back out.
     */
    val productsFlow: Flow<PagingData<ProductStateful>> = detailState.map { it.libraProductsListState.productsPagingData }
    /**
     * Null until the Pager first asks for a source, which is why every invalidate uses a safe
     * call.
     */
    private var pager: ProductPager? = null

    /**
     * Shared with each ProductPager, which reports collected changes back through
     * dispatchLocalChanges.
     */
    private val modificationHandler = ModificationHandler<ProductStateful>()

    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        modificationHandler.addItem(item.changeProductState(newState))
    }

    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addToModifications(it) }
            .addDisposable()
    }

    /**
     * Only the displayed filters change here; filtersSubject is untouched, so this alone neither
     * reloads the list nor alters the filters sent in page requests.
     */
    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        filtersState.value = appliedFilters
    }

    /**
     * The starting values let combineLatest emit as soon as it is subscribed; EMPTY is sent to the
     * server as no sort.
     */
    private var sortSubject = BehaviorSubject.createDefault(LibraSortType.EMPTY)
    private var filtersSubject = BehaviorSubject.createDefault<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())

    private val filtersState = MutableStateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())

    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> = filtersState

    /**
     * Must stay below both subjects: Kotlin initializes properties in declaration order, so above
     * them the subjects would still be null.
     */
    private val combinedState = Observable.combineLatest(sortSubject, filtersSubject) { appliedSort, appliedFilters ->
        appliedSort to appliedFilters
    }

    /**
     * Side effects run first; then every action, including those in the else branch, is passed to
     * the reducer.
     */
    fun dispatch(event: LibraListAction) {
        when (event) {
            is LibraListAction.ApplySort -> {
                sortSubject.onNext(event.appliedSort)
            }
            is LibraListAction.ApplyFilters -> {
                // Along with ApplySort, this is the only path that re-queries the list;
                // RemoveFilter and ClearFilters change just the displayed filters.
                filtersSubject.onNext(event.appliedFilters)
                setAppliedFilters(event.appliedFilters)
            }
            is LibraListAction.RemoveFilter -> {
                // Drops every applied facet whose id matches; an unknown id leaves the map as it
                // was.
                val updatedFilters = filtersState.value.filterNot { it.key.id == event.filterId }
                setAppliedFilters(updatedFilters)
            }
            is LibraListAction.ClearFilters -> {
                setAppliedFilters(emptyMap())
            }
            is LibraListAction.ScreenOpened -> loadSavedProducts()
            else -> {}
        }

        detailState.update { stateReducer.reduce(it, event) }
    }

    private fun dispatchPageLoaded(itemsSize: Int) {
        dispatch(LibraListAction.OnProductsFirstPageLoadSuccess(itemsSize))
    }

    private fun dispatchLocalChanges(localChangedItems: List<ProductStateful>) {
        dispatch(LibraListAction.LocalProductListUpdate(localChangedItems))
    }

    init {
        setListener { emitAction(it) }
    }

    private fun emitAction(it: ScreenEffect) {
        eventRelay.postValue(PagedProductsEffect.BasePagedProductsEffect(it))
    }

    fun loadSpecialOffer(specialOfferId: Int, addedFilters: String) {
        specialOffersRepository
            .getSpecialOfferById(specialOfferId, 1)
            .subscribeSingleWithBlock { onDetailLoaded(addedFilters, it) }
    }

    /**
     * Every result, Loading and Failure included, is stored for the screen to render. Only a
     * Success with a non-empty productIdSetId goes on to load products; otherwise the list is
     * never subscribed.
     */
    private fun onDetailLoaded(addedFilters: String, result: LoadResult<SpecialOfferDetail>) {
        detailState.update { it.copy(specialOfferResult = result) }

        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                val product = result.data
                if (product.productIdSetId.orEmpty().isNotEmpty()) {
                    applyProductSet(product.productIdSetId.orEmpty(), addedFilters)
                }
            }
        }
    }

    private fun applyProductSet(productIdSetId: String, addedFilters: String) {
        // The base suffix limits results to the offer's product set plus two fixed availability
        // filters; addedFilters are merged in next.
        filterSuffix = "filters[onlyAvailableForSale]=1&filters[onlyNotOnSale]=1&filters[foreignProductSet]=${productIdSetId}"
        filterSuffix = FilterUrlBuilder.mergeFilters(filterSuffix, addedFilters)
        libraRepository
            .getSortTypes()
            .subscribeSingleWithBlock { onProductsLoaded(addedFilters, it) }
    }

    /**
     * Initial and Loading results end here. A failed sort load still goes on to load products,
     * just without any InitSorts.
     */
    private fun onProductsLoaded(addedFilters: String, result: LoadResult<List<LibraSortType>>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                val sortTypes = result.data
                dispatch(LibraListAction.InitSorts(sortTypes))
            }
        }

        if (result.isSuccess() || result.isFailure()) {
            if (addedFilters.isNotEmpty()) {
                // The sort passed in the added filters is taken out of the suffix and applied as the selected sort
                val initialSort = FilterUrlBuilder.extractSortPreset(filterSuffix, { str -> filterSuffix = str })
                // The match reads the sorts the reducer just stored from InitSorts. If nothing
                // matches the extracted preset, or sorts failed to load, the sort stays EMPTY.
                detailState.value.libraProductsListState.sorts
                    .firstOrNull { it.sort == initialSort }
                    ?.let { dispatch(LibraListAction.ApplySort(it)) }
                // Facets are resolved only when filters were passed in; both facet callbacks end
                // by subscribing the list.
                loadFacets()
            } else {
                subscribeToState()
            }
        }
    }

    private fun loadFacets() {
        // Each facet's values become an IntArray of their value fields; a facet holding values 3
        // and 7 is sent as [3, 7].
        val appliedFilters = filtersSubject.value?.mapValues { it.value.map { filterValue -> filterValue.value }.toIntArray() } ?: emptyMap()

        libraRepository.getFacetFilters(appliedFilters, filterSuffix)
            .doOnSuccess(this::onFacetsLoaded)
            .doOnError(this::onFacetsError)
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    private fun onFacetsLoaded(result: GetFacetResult) {
        val withTitles = categoriesHelper.fillCategoryTitles(result.data)
        val enabledFilters = withTitles.getEnabledFilters(categoriesHelper)
        // The enabled facet filters are taken out of the suffix before subscribing, as they are
        // sent as applied filters and not twice.
        filterSuffix = FilterUrlBuilder.removeAppliedFilters(filterSuffix, enabledFilters) { }
        setAppliedFilters(enabledFilters)
        subscribeToState()
    }

    /**
     * The error is not surfaced; the list is still subscribed, using the unchanged suffix.
     */
    private fun onFacetsError(e: Throwable) {
        subscribeToState()
    }

    /**
     * Each call adds another pair of subscriptions; it is reached only at the end of the
     * offer-loading chain.
     */
    private fun subscribeToState() {
        productsSource.subscribe(this::onProductsState)
            .addDisposable()

        // Both subjects are BehaviorSubjects, so the current pair is emitted at once: subscribing
        // alone dispatches Retry and invalidates any existing pager. distinctUntilChanged drops an
        // equal pair emitted again.
        combinedState
            .distinctUntilChanged()
            .doOnNext(this::onFilterChanged)
            .subscribe()
            .addDisposable()
    }

    private fun onProductsState(pagingData: PagingData<ProductStateful>) {
        dispatch(LibraListAction.ProductListUpdatedFromPagingSource(pagingData))
    }

    /**
     * The pair is unused: the new source reads the subjects directly.
     */
    private fun onFilterChanged(sortAndFilters: Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>) {
        dispatch(LibraListAction.Retry)
        pager?.invalidate()
    }

    /**
     * Run on ScreenOpened; refreshes only the sort options, not the product list.
     */
    private fun loadSavedProducts() {
        libraRepository.getSortTypes()
            .doOnSuccess(this::onSavedProductsLoaded)
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    private fun onSavedProductsLoaded(result: List<LibraSortType>) {
        dispatch(LibraListAction.InitSorts(result))
    }

    private fun addToModifications(list: List<ProductStateful>) {
        modificationHandler.addItems(list)
    }

    /**
     * Each invalidation makes the Pager call this again, so pager always holds the newest source,
     * the one invalidate has to reach.
     */
    private fun createPagingSource(): PagingSource<Int, ProductStateful> = ProductPager(
        libraRepository,
        modificationHandler,
        onFirstPageLoadError = ::onPageError,
        onFirstPageLoadSuccess = ::dispatchPageLoaded
    ).also { pager = it }

    /**
     * Wired to errors on any page, not only the first.
     */
    private fun onPageError() {
        dispatch(LibraListAction.LoadNextPage)
    }

    /**
     * cachedIn keeps loaded pages for the view model's lifetime, shared by all collectors.
     */
    private val productsSource: Flowable<PagingData<ProductStateful>> =
        Pager(PagingConfigHolder.getPagingConfig()) { createPagingSource() }
            .flowable
            .cachedIn(viewModelScope)

    override fun applyFilterSuffix(filterSuffix: String) {
        this.filterSuffix = filterSuffix
        pager?.invalidate()
    }

    /**
     * Inner so each load can rewrite filterSuffix and read the sort, filter and detail state of
     * the view model at that moment.
     */
    inner class ProductPager(
        private val libraRepository: LibraProductRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (Int) -> Unit,
    ) : SimilarItemsDataSource<ProductStateful>(modificationHandler, { dispatchLocalChanges(it) }) {

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            // getRefreshKey returns null, so the first load and every refresh both arrive with a
            // null key and start at page 1.
            val currentPage = params.key ?: 1

            // Every load takes the current filtersSubject facets out of filterSuffix, as they are
            // sent separately; a suffix set by applyFilterSuffix is cleaned on the next page.
            filterSuffix = FilterUrlBuilder.removeAppliedFilters(
                filterSuffix,
                filtersSubject.value.orEmpty(),
            ) { }

            // An EMPTY sort is sent as null. onPageLoaded runs before mapping, and any error,
            // including one thrown in buildPage, becomes LoadResult.Error, so the Pager gets an
            // error page and the stream does not fail.
            return libraRepository
                .getProductsPage(currentPage, if (sortSubject.value == LibraSortType.EMPTY) null else sortSubject.value?.sort, filtersSubject.value?.mapValues { it.value.map { v -> v.value }.toIntArray() } ?: emptyMap(), filterSuffix)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { onPageLoaded(currentPage, it) }
                .map { buildPage(currentPage, it) }
                .doOnError(::onErrorHandled)
                .onErrorReturn(::errorToResult)
        }

        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? {
            return null
        }

        private fun errorToResult(it: Throwable): PagingSource.LoadResult<Int, ProductStateful> = PagingSource.LoadResult.Error(it)

        private fun onErrorHandled(e: Throwable) {
            onFirstPageLoadError()
        }

        // Items without attributes are dropped, so a page can hold fewer items than the server
        // sent; bookmark flags are looked up by id, using 0 when the id is null.
        private fun buildPage(currentPage: Int, it: LibraProductsResult): PagingSource.LoadResult<Int, ProductStateful> {
            val productsData = it.data.mapNotNull {
                it.attributes?.toProductStateful(
                    isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(it.attributes?.id ?: 0),
                    isInSubscriptions = bookmarksAndSubscriptionsStorage.isInSubscriptions(it.attributes?.id ?: 0)
                )
            }

            // With totalPages = 3, page 1 gives prev null and next 2, while page 3 gives prev 2
            // and next null; with totalPages = 0, page 1 has no next page.
            val prevPage = if (currentPage == 1) null else currentPage - 1
            val nextPage = if (currentPage < it.meta.pagination.totalPages) currentPage + 1 else null

            return PagingSource.LoadResult.Page(productsData, prevPage, nextPage)
        }

        private fun onPageLoaded(currentPage: Int, it: LibraProductsResult) {
            if (currentPage == 1) {
                // Carries pagination.total, the overall result count, not the size of this page.
                onFirstPageLoadSuccess(it.meta.pagination.total)
                appAnalyticsManager.trackSearchResults(
                    "filter_stocks",
                    itemResults = it.meta.pagination.total,
                    itemIds = it.data.mapNotNull { it.attributes?.id?.toString() },
                    filters = filtersSubject.value,
                )
            }

            // Every page, the first included, is reported under the offer title, or an empty name
            // while no offer detail is in the state.
            appAnalyticsManager.trackProductList(
                product = it.data.mapNotNull {
                    it.attributes?.toProductStateful(
                        isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(it.attributes?.id ?: 0),
                        isInSubscriptions = bookmarksAndSubscriptionsStorage.isInSubscriptions(it.attributes?.id ?: 0)
                    )?.entity
                },
                itemListName = detailFlow.value.getSpecialOfferDetail()?.title.orEmpty(),
            )
        }
    }

}
