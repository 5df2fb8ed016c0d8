/*
 * Drives a paged product listing screen that is filtered and sorted. startListing writes the
 * screen's title, type and id into a state flow and merges the filter suffix. It then loads sort
 * types and either loads facets or starts paging directly. Sort and filter choices live in two
 * BehaviorSubjects combined with combineLatest. Each distinct change invalidates the current
 * paging source, so the Pager builds a new ListingPagingSource that reads those subjects and
 * filtersSuffix on every load. Every action passes through dispatch, which runs side effects for
 * some actions and then folds the action into the screen state through LibraListingReducer in a
 * compare-and-set loop.
 */
package app.filter2

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.product.dialog.BasePagedProductsViewModel
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.LibraProductRepository
import app.repository.UserRepository
import app.repository.WantToReadRepository
import app.state.LoadResult
import categories.CategoryFacetMapper
import coroutines.PagingConfigHolder
import app.ui.common.SingleLiveEvent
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
import ru.cynetro.chitaigorod.data.model.LibraProductCollectionsResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class LibraListingViewModel(
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val libraRepository: LibraProductRepository,
    private val stateReducer: LibraListingReducer,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val wantToReadCollectionsRepository: WantToReadRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val categoriesHelper: CategoryFacetMapper,
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), LibraFacetFiltersView {

    /**
     * Query suffix sent with facet and product requests. startListing, applyFilterSuffix and
     * onFacetsLoaded rewrite it, and so does every page load, which strips the applied filters out
     * of it.
     */
    var filtersSuffix: String = ""
    /**
     * Latest source built by the Pager factory, kept so that sort, filter or suffix changes can
     * invalidate it; it stays null until the Pager first asks for a source.
     */
    private var pagingSource: ListingPagingSource? = null

    /**
     * Single holder of screen state; every writer goes through update or a compareAndSet loop, so
     * writes from io threads and the main thread are not overwritten by a stale copy.
     */
    private val state = MutableStateFlow(LibraListingScreenState())
    /**
     * Filters shown as applied in the UI; requests read appliedFiltersSubject instead, and
     * setAppliedFilters writes only here.
     */
    private val _facetFiltersFlow = MutableStateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())
    override val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> = _facetFiltersFlow

    //region StateFlow of LibraListingScreenState
    val uiState: StateFlow<LibraListingScreenState> = state.asStateFlow()
    //endregion

    private val _navigationEvents = SingleLiveEvent<PagedProductsEffect>()
    val navigationEvents: LiveData<PagedProductsEffect> = _navigationEvents

    /**
     * The factory runs again after each invalidate; cachedIn keeps loaded pages in viewModelScope,
     * and the flow is subscribed only inside subscribeToState.
     */
    private val pagingFlow: Flowable<PagingData<ProductStateful>> =
        Pager(config = PagingConfigHolder.pagingConfig, pagingSourceFactory = ::createPagingSource).flowable.cachedIn(viewModelScope)
    /**
     * Exposes the PagingData the reducer stored from ProductListUpdatedFromPagingSource actions,
     * so nothing arrives here until subscribeToState has subscribed to pagingFlow.
     */
    val pagingData: Flow<PagingData<ProductStateful>> = state.map { it.libraProductsListState.productsPagingData }
    /**
     * Hands the product with its new buy button state to the modification handler, the same one
     * passed to every paging source.
     */
    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        modificationHandler.addItem(item.changeProductState(newState))
    }

    /**
     * Product states are received on a computation thread and handed to the handler on the main
     * thread; the subscription joins the base class disposables.
     */
    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onProductsUpdated(it)
            }.addDisposable()
    }

    /**
     * Initialised at construction despite being declared below its first use; one instance is
     * shared by every ListingPagingSource the factory creates.
     */
    private val modificationHandler: ModificationHandler<ProductStateful> = ModificationHandler()

    private fun onProductsUpdated(products: List<ProductStateful>) {
        modificationHandler.addItems(products)
    }

    private fun emitLocalChanges(localChangedItems: List<ProductStateful>) {
        dispatch(LibraListAction.LocalProductListUpdate(localChangedItems))
    }

    /**
     * Effects from the base class listener are wrapped and posted with postValue, which may be
     * called from any thread.
     */
    init {
        setListener {
            _navigationEvents.postValue(PagedProductsEffect.BasePagedProductsEffect(it))
        }
    }

    companion object

    /**
     * Starts at EMPTY, which loadSingle turns into a null sort parameter, meaning no sort is sent.
     */
    private var selectedSort: BehaviorSubject<LibraSortType> =
        BehaviorSubject.createDefault(LibraSortType.EMPTY)
    /**
     * Filters used for requests; among the dispatch actions, only ApplyFilters pushes to it.
     */
    private var appliedFiltersSubject: BehaviorSubject<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> =
        BehaviorSubject.createDefault(mapOf())

    /**
     * Both subjects have defaults, so the first subscription emits (EMPTY, empty map) at once;
     * Pair equality lets distinctUntilChanged skip a repeated ApplySort of the same sort.
     */
    private val sortAndFilters = Observable.combineLatest(
        selectedSort,
        appliedFiltersSubject
    ) { appliedSort, appliedFilters -> Pair(appliedSort, appliedFilters) }

    /**
     * Replaces only the shown filters; product and facet requests are unaffected.
     */
    override fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        _facetFiltersFlow.update { appliedFilters }
    }

    /**
     * Fetches the sort types and turns them into an InitSorts action; dispatch triggers it on
     * ScreenOpened.
     */
    private fun loadSubscriptions() {
        libraRepository.getSortTypes()
            .doOnSuccess { onSubscriptionsLoaded(it) }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    private fun onSubscriptionsLoaded(sortTypes: List<LibraSortType>) {
        dispatch(LibraListAction.InitSorts(sortTypes))
    }

    /**
     * Turns the applied filters into value ids per filter, e.g. a filter with values whose value
     * fields are 3 and 7 becomes that filter mapped to [3, 7]; an empty subject gives an empty
     * map.
     */
    private fun loadFacets() {
        val appliedFilters = appliedFiltersSubject.value?.entries?.associate { (key, values) ->
            key to values.map { it.value }.toIntArray()
        } ?: emptyMap()
        libraRepository.getFacetFilters(appliedFilters, filtersSuffix)
            .doOnSuccess(::onFacetsLoaded)
            .doOnError(::onFacetsError)
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Fills category titles, keeps the enabled filters and removes them from the suffix before
     * showing them as applied; paging and sort/filter observation start only after this.
     */
    private fun onFacetsLoaded(result: GetFacetResult) {
        val filters = categoriesHelper.fillCategoryTitles(result.data).getEnabledFilters(categoriesHelper)
        filtersSuffix = FilterUrlBuilder.removeAppliedFilters(filtersSuffix, filters) { }
        setAppliedFilters(filters)
        subscribeToState()
    }

    /**
     * A facet failure still starts the listing, using the filters and suffix as they were.
     */
    private fun onFacetsError(e: Throwable) {
        subscribeToState()
    }

    /**
     * Fetches the collection on an io thread just to get its title.
     */
    private fun loadCollectionAttributes(listingId: Int) {
        libraRepository.getProductCollectionById(listingId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { result ->
                updateMarketTitle(result)
            }
            .subscribe()
            .addDisposable()
    }

    /**
     * Prefers marketTitle from the first collection, then title, then an empty string; the loop
     * retries if state changed between read and write.
     */
    private fun updateMarketTitle(result: LibraProductCollectionsResult) {
        var curValue: LibraListingScreenState
        var nextValue: LibraListingScreenState
        do {
            curValue = uiState.value
            nextValue = curValue.copy(
                listTitle = result.data.first().attributes?.marketTitle
                    ?: result.data.first().attributes?.title ?: ""
            )
        } while (!state.compareAndSet(curValue, nextValue))
    }

    /**
     * Runs after the sorts answer, or after facets when filters were added; each call adds a fresh
     * pair of subscriptions.
     */
    private fun subscribeToState() {
        pagingFlow.subscribe { onProductStateChanged(it) }.addDisposable()
        sortAndFilters
            .distinctUntilChanged()
            .doOnNext(::onSortOrFiltersChanged)
            .subscribe()
            .addDisposable()
    }

    /**
     * Every PagingData generation is passed to the reducer unchanged.
     */
    private fun onProductStateChanged(
        products: PagingData<ProductStateful>
    ) {
        dispatch(LibraListAction.ProductListUpdatedFromPagingSource(products))
    }

    /**
     * The pair is not read, because the new source reads the subjects' current values itself. The
     * immediate first emission also invalidates whatever source already exists.
     */
    private fun onSortOrFiltersChanged(
        sortAndFilters: Pair<LibraSortType, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>
    ) {
        dispatch(LibraListAction.LoadNextPage)
        pagingSource?.invalidate()
    }

    /**
     * Replaces the suffix and forces a reload; the sort and filter subjects stay as they are.
     */
    override fun applyFilterSuffix(filterSuffix: String) {
        filtersSuffix = filterSuffix
        pagingSource?.invalidate()
    }

    /**
     * The first callback dispatches LoadNextPage and the second passes the total count; the new
     * instance replaces pagingSource so later invalidations reach it.
     */
    private fun createPagingSource(): PagingSource<Int, ProductStateful> {
        return ListingPagingSource(libraRepository, modificationHandler,
            { dispatch(LibraListAction.LoadNextPage) },
            { count -> dispatch(LibraListAction.OnProductsFirstPageLoadSuccess(count)) }
        ).also { pagingSource = it }
    }

    /**
     * Declared inner so it can read and rewrite filtersSuffix and read the subjects, the screen
     * state and analytics of the view model.
     */
    inner class ListingPagingSource(
        private val libraRepository: LibraProductRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadError: () -> Unit,
        private val onFirstPageLoadSuccess: (Int) -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler,
        { emitLocalChanges(it) }
    ) {
        // With no refresh key, a reload after invalidation passes a null key, which loadSingle
        // treats as page 1.
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? {
            return null
        }

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            // Pages are 1-based: with totalPages 3, page 2 gets prevKey 1 and nextKey 3, while
            // page 3 gets nextKey null and page 1 gets prevKey null.
            val page = params.key ?: 1
            // The stripped suffix is written back to the shared field, so later loads and facet
            // requests see it too.
            filtersSuffix = FilterUrlBuilder.removeAppliedFilters(
                filtersSuffix,
                appliedFiltersSubject.value ?: mapOf()
            ) {}
            // EMPTY or a missing value leaves the sort out of the request; any other type sends
            // its sort string.
            val sort: String? = if (selectedSort.value == LibraSortType.EMPTY) null else selectedSort.value?.sort
            val appliedFilters = appliedFiltersSubject.value?.mapValues { it.value.map { it.value }.toIntArray() } ?: emptyMap()
            return libraRepository.getProductsPage(page, sort, appliedFilters, filtersSuffix)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { result ->
                    if (page == 1) {
                        // The total is reported only from the first page of each generation.
                        onFirstPageLoadSuccess(result.meta.pagination.total)
                        // Fills an empty AUTHOR title from the page. It looks through the authors
                        // of all books for the id in recommendShelfIdForTitle, then joins last,
                        // first and middle names, skipping nulls: lastName A, firstName B and no
                        // middle name give "A B".
                        if (uiState.value.listTitle.isEmpty() && uiState.value.listingType == "AUTHOR") {
                            result.data
                                .mapNotNull { it.attributes?.authors }.flatten()
                                .firstOrNull { it.id == uiState.value.recommendShelfIdForTitle }
                                ?.let { author ->
                                    listOfNotNull(
                                        author.lastName,
                                        author.firstName,
                                        author.middleName
                                    ).joinToString(" ")
                                }
                                ?.let { title ->
                                    this@LibraListingViewModel.state.update { it.copy(listTitle = title) }
                                }
                        } else if (uiState.value.listTitle.isEmpty() && uiState.value.listingType == "PUBLISHER_SERIES") {
                            // For an empty PUBLISHER_SERIES title, the first book whose series id
                            // matches supplies the series title; no match leaves the title empty.
                            result.data.firstOrNull { book ->
                                book.attributes?.publisherSeries?.id == uiState.value.recommendShelfIdForTitle
                            }
                                ?.attributes?.publisherSeries?.title
                                ?.let { title ->
                                    this@LibraListingViewModel.state.update { it.copy(listTitle = title) }
                                }
                        }
                        // Search results are tracked once per generation, with the total, the ids
                        // of this page and the request filters.
                        appAnalyticsManager.trackSearchResults(
                            "filter_focal",
                            itemResults = result.meta.pagination.total,
                            itemIds = result.data.mapNotNull { it.attributes?.id?.toString() },
                            filters = appliedFiltersSubject.value
                        )
                    }
                    // Every page is tracked as a product list under the listing id; a missing
                    // product id is looked up as 0 in bookmarks and subscriptions.
                    appAnalyticsManager.trackProductList(
                        result.data.mapNotNull {
                            it.attributes?.toProductStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(
                                    it.attributes?.id ?: 0
                                ),
                                isInSubscriptions = bookmarksAndSubscriptionsStorage.isInSubscriptions(
                                    it.attributes?.id ?: 0
                                )
                            )?.entity
                        },
                        uiState.value.listingId.toString()
                    )
                }
                .map<PagingSource.LoadResult<Int, ProductStateful>> { result ->
                    PagingSource.LoadResult.Page(
                        data = result.data.mapNotNull { product ->
                            product.attributes?.toProductStateful(
                                isInBookmarks = this@LibraListingViewModel.bookmarksAndSubscriptionsStorage.isInBookmarks(product.attributes?.id ?: 0),
                                isInSubscriptions = this@LibraListingViewModel.bookmarksAndSubscriptionsStorage.isInSubscriptions(product.attributes?.id ?: 0)
                            )
                        },
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < result.meta.pagination.totalPages) page + 1 else null
                    )
                }
                .doOnError { onFirstPageLoadError() }
                .onErrorReturn {
                    // A failure on any page first runs onFirstPageLoadError, then becomes
                    // LoadResult.Error, so the Paging stream keeps going instead of ending in an
                    // error.
                    PagingSource.LoadResult.Error(it)
                }
        }
    }
    /**
     * ApplySort and ApplyFilters feed the request subjects, which leads to a reload. RemoveFilter
     * and ClearFilters change only the shown filters, and ScreenOpened loads sort types. Every
     * action, including ones with no side effect, is then reduced.
     */
    fun dispatch(event: LibraListAction) {
        when (event) {
            is LibraListAction.ApplySort -> selectedSort.onNext(event.appliedSort)
            is LibraListAction.ApplyFilters -> {
                appliedFiltersSubject.onNext(event.appliedFilters)
                setAppliedFilters(event.appliedFilters)
            }
            is LibraListAction.RemoveFilter -> {
                // Filters are matched by the key's id, starting from the filters currently shown.
                setAppliedFilters(_facetFiltersFlow.value.filterNot { it.key.id == event.filterId })
            }
            is LibraListAction.ClearFilters -> setAppliedFilters(mapOf())
            is LibraListAction.ScreenOpened -> {
                loadSubscriptions()
            }
            else -> {}
        }

        // If another thread changed state meanwhile, the reducer runs again on the newer value, so
        // it may run several times for one action.
        do {
            val curValue = state.value
            val newValue = stateReducer.reduce(curValue, event)
        } while (!state.compareAndSet(curValue, newValue))
    }

    /**
     * Entry point for the screen; it sets up state and suffix before any request, and its effects
     * continue in the sort types callback.
     */
    fun startListing(
        listName: String,
        filtersSuffix: String,
        isRecommend: Boolean,
        recommendFiltersSuffix: String,
        recommendShelfIdForTitle: Int,
        listingType: String,
        listingId: Int,
        addedFilters: String
    ) {
        var curValue: LibraListingScreenState
        var nextValue: LibraListingScreenState
        do {
            curValue = uiState.value
            nextValue = curValue.copy(
                isRecommend = isRecommend,
                recommendShelfIdForTitle = recommendShelfIdForTitle,
                listTitle = listName,
                listingType = listingType,
                listingId = listingId,
            )
        } while (!state.compareAndSet(curValue, nextValue))
        this.filtersSuffix = filtersSuffix
        // The added filters are merged into the incoming suffix; the result is what facet and
        // product requests use.
        this.filtersSuffix = FilterUrlBuilder.mergeFilters(filtersSuffix, addedFilters)
        // The base observeResult delivers each load stage; InitSorts is dispatched only on
        // success.
        observeResult(libraRepository.getSortTypes()) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading -> Unit
                is LoadResult.Failure -> Unit
                is LoadResult.Success -> dispatch(LibraListAction.InitSorts(result.data))
            }
            // Only Success and Failure results reach this block, so the products are asked for
            // once the sorts' answer has come.
            if (result.isFailure() || result.isSuccess()) {
                // With added filters, facets load first and their callback starts paging; without
                // them, paging starts straight away.
                if (addedFilters.isNotEmpty()) {
                    // the preset sort is taken from the original suffix, the rest of it replaces the current suffix
                    val sort = FilterUrlBuilder.extractSortPreset(filtersSuffix) { this.filtersSuffix = it }
                    // The sort types are empty when their request failed. Then no preset sort is
                    // applied.
                    uiState.value.libraProductsListState.sorts
                        .firstOrNull { libraSort -> libraSort.sort == sort }?.let {
                            // The sort reaches selectedSort before subscribeToState, so the first
                            // combined emission already carries it.
                            dispatch(LibraListAction.ApplySort(it))
                        }

                    // subscribeToState runs from onFacetsLoaded or onFacetsError, so paging waits
                    // for the facets answer either way.
                    loadFacets()

                } else {
                    subscribeToState()
                }
            }
        }
        // Recommendations load alongside the listing and do not gate it.
        if (isRecommend) {
            loadRecommendations(recommendFiltersSuffix)
        }
        // The title is fetched only when no name was passed and the id is nonzero.
        if (listName.isEmpty() && listingId != 0) {
            loadCollectionAttributes(listingId)
        }
    }

    /**
     * Loads collections for the given suffix with no filters; success stores them in state through
     * a retrying compareAndSet, and failure leaves state unchanged.
     */
    private fun loadRecommendations(shelfIdsRecommend: String) {
        observeResult(libraRepository.getProductCollections(filters = mapOf(), filtersSuffix = shelfIdsRecommend)) {
            when (it) {
                is LoadResult.Initial, is LoadResult.Loading -> Unit
                is LoadResult.Failure -> Unit
                is LoadResult.Success -> {
                    do {
                        val curValue = state.value
                        val nextValue = curValue.copy(recommendProductCollections = it.data)
                    } while (!(state.compareAndSet(curValue, nextValue)))
                }
            }
        }
    }
}
