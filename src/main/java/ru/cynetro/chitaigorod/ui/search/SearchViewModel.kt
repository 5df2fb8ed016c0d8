/*
 * A search screen ViewModel turns user actions into reduced screen state and side effects, and
 * drives paged product search, ChitAi recommendations and per-tab aggregation lists. Each action
 * goes through handleEvent, which posts the reducer's new state and then pushes values into Rx
 * subjects for the query, sort, filters and facet filters. Once subscribeSearchRequests has been
 * called, changes to those subjects invalidate the Paging sources, and Pager factories then
 * rebuild them with the latest subject values. The inner paging sources read those subjects
 * directly and report page 1 results back through handleEvent. subscribeSearchRequests must be
 * called, usually via applyAddedFilters, before any results load.
 */
package ru.cynetro.chitaigorod.ui.search

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import product.list.BuyButtonState
import categories.CategoryFacetMapper
import app.extensions.toParsedError
import app.filter2.FilterUrlBuilder
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.ui.common.MutableEventChannel
import coroutines.PagingConfigHolder
import app.product.dialog.BasePagedProductsViewModel
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController as ProductStatesManager
import app.repository.RecommendedProductsRepository as ChitAiRepository
import app.repository.SearchPhrasesRepository
import app.repository.SearchRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.remote.response.toAggregationItemsList
import ru.cynetro.chitaigorod.data.remote.response.toProductStatefulList
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.search.SearchScreenState.TabType
import app.state.LoadResult

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.LinkedHashMap

class SearchViewModel(
    private val stateReducer: SearchScreenStateReducer,
    private val searchRepository: SearchRepository,
    private val chitAiRepository: ChitAiRepository,
    private val userRepository: UserRepository,
    private val searchSuggestionRepository: SearchPhrasesRepository,
    private val productStatesManager: ProductStatesManager,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val categoriesHelper: CategoryFacetMapper,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : BasePagedProductsViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), DefaultLifecycleObserver {

    companion object

    /**
     * Extra filter string appended to search and facet requests; applied filters and the sort
     * preset are stripped from it as they move into the subjects.
     */
    private var filterQuery = ""
    /**
     * Holds the source built most recently by the Pager factory in createSearchFlow, so
     * invalidate() always reaches the live generation.
     */
    private var searchSource: SearchPagingSource? = null
    private var chitAiSource: ChitAiPagingSource? = null
    /**
     * Set on the first empty result, so later empty results reload the existing ChitAi flow
     * instead of subscribing again.
     */
    private var chitAiSubscribed = false
    /**
     * Filled by the createAggregationFlow factories; every new query invalidates all of them.
     */
    private val aggregationSources = mutableMapOf<TabType, AggregationPagingSource>()
    /**
     * Collects the subscriptions tied to a single query; cleared (disposed but reusable) each time
     * the query changes. It is itself handed to addDisposable.
     */
    private val querySubscriptions = CompositeDisposable().also { it.addDisposable() }

    /**
     * Has no initial value, so searchRequests and the paging sources see no query until
     * InitSearchQuery emits one.
     */
    private val querySubject = BehaviorSubject.create<String>()

    /**
     * One trigger per aggregation tab, fired on OnTabClick; the product tab has none.
     */
    private val tabRefreshSubjects = mapOf(
        TabType.AUTHOR_TAB to BehaviorSubject.create<Unit>(),
        TabType.PUBLISHER_TAB to BehaviorSubject.create<Unit>(),
        TabType.PUBLISHER_SERIES_TAB to BehaviorSubject.create<Unit>(),
        TabType.BOOK_CYCLE_TAB to BehaviorSubject.create<Unit>()
    )
    /**
     * Defaults let combineLatest emit as soon as the first query arrives, with no sort and no
     * filters selected.
     */
    private val sortSubject = BehaviorSubject.createDefault(SearchSortType.EMPTY)
    private val filtersSubject = BehaviorSubject.createDefault(emptyMap<FacetFilterShortInfo, List<FilterValueShortInfo>>())
    private val facetFiltersSubject = BehaviorSubject.createDefault<List<FacetFilterShortInfo>>(emptyList())

    private val stateLiveData = MutableLiveData<SearchScreenState>()
    private val effectsLiveData = MutableEventChannel<SearchEffect>()

    private val productsModificationHandler = ModificationHandler<ProductStateful>()
    private val chitAiModificationHandler = ModificationHandler<ProductStateful>()

    /**
     * Only builds the Pager; no page loads until the flowable is subscribed in
     * subscribeSearchRequests.
     */
    private val productsFlow: Flowable<PagingData<ProductStateful>> =
        createSearchFlow()

    private val chitAiFlow: Flowable<PagingData<ProductStateful>> =
        createChitAiFlow()

    private val aggregationFlows = mapOf(
        TabType.AUTHOR_TAB to createAggregationFlow(TabType.AUTHOR_TAB),
        TabType.PUBLISHER_TAB to createAggregationFlow(TabType.PUBLISHER_TAB),
        TabType.PUBLISHER_SERIES_TAB to createAggregationFlow(TabType.PUBLISHER_SERIES_TAB),
        TabType.BOOK_CYCLE_TAB to createAggregationFlow(TabType.BOOK_CYCLE_TAB)
    )

    /**
     * Emits a new triple whenever any of the three subjects emits, once each has at least one
     * value.
     */
    private val searchRequests =
        Observable.combineLatest(querySubject, sortSubject, filtersSubject) { searchQuery, appliedSort, appliedFilters ->
            Triple(searchQuery, appliedSort, appliedFilters)
        }

    @JvmName("filterQuery")
    fun getFilterQuery(): String = filterQuery

    fun getState(): LiveData<SearchScreenState> = stateLiveData

    fun getEffects(): LiveData<SearchEffect> = effectsLiveData

    init {
        // Whatever the base class delivers to this listener is wrapped and forwarded as a screen
        // effect.
        setListener { effectsLiveData.postValue(SearchEffect.BasePagedProductsEffect(it)) }
    }

    /**
     * Uses postValue throughout, so it can be called from the io threads the paging sources run
     * on.
     */
    fun handleEvent(event: SearchAction) {
        // The reducer runs for every action, including those with no branch below, and its state
        // is posted before any side effect starts.
        val newState: SearchScreenState = stateReducer.reduce(event)
        stateLiveData.postValue(newState)
        when (event) {
            is SearchAction.InitSearchQuery -> {
                val currentQuery = querySubject.value
                // Queries shorter than two characters and repeats of the current query are
                // ignored; for example "a" is dropped, while "ab" starts a search.
                if (currentQuery != event.searchQuery && event.searchQuery.length >= 2) {
                    querySubject.onNext(event.searchQuery)
                }
            }

            is SearchAction.ApplySort -> {
                sortSubject.onNext(event.newSort)
            }

            is SearchAction.OnProductsFirstPageLoadSuccess -> {
                // Nothing found: load the ChitAi recommendations
                if (event.result.data.relationships.entities?.meta?.pagination?.total == 0) {
                    subscribeChitAiRecommendations()
                }
                val query = querySubject.value
                // Only queries of three or more characters that returned at least one product are
                // saved to history; "ab" with 10 hits is not saved, "abc" with 0 hits is not
                // saved.
                if (query != null && query.length >= 3) {
                    val total = event.result.data.relationships.entities?.meta?.pagination?.total ?: 0
                    if (total > 0) {
                        searchSuggestionRepository.addToSearchHistory(query)
                    }
                }
            }

            is SearchAction.ApplyFilters -> {
                filtersSubject.onNext(event.appliedFilters)
            }

            is SearchAction.OnTabClick -> {
                tabRefreshSubjects[event.tabState.tab]?.onNext(Unit)
            }

            is SearchAction.RemoveFilter -> {
                // Keeps the currently applied filter keys except the removed one; the facet
                // subscription then refetches facets restricted to those keys.
                facetFiltersSubject.onNext(
                    filtersSubject.value?.keys?.filter { it.id != event.filterId } ?: emptyList()
                )
            }

            is SearchAction.InitSorts -> {
                // An empty list makes the facet subscription request facets with no selected
                // filters.
                facetFiltersSubject.onNext(emptyList())
            }

            is SearchAction.ChangeFiltersSuffix -> {
                filterQuery = event.filtersSuffix
            }

            else -> Unit
        }
    }

    @JvmName("filterQuery")
    fun setFilterQuery(query: String) {
        filterQuery = query
    }

    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        // The same changed item goes to both handlers, so the product stays consistent whether it
        // is shown in search results or in recommendations.
        productsModificationHandler.addItem(item.changeProductState(newState))
        chitAiModificationHandler.addItem(item.changeProductState(newState))
    }

    override fun observeCartDiffs() {
        // Every product state update is applied to both lists on the main thread; the subscription
        // lives as long as the ViewModel's disposables.
        productStatesManager.observeProductStates()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                productsModificationHandler.addItems(items)
                chitAiModificationHandler.addItems(items)
            }
            .addDisposable()
    }

    fun applyAddedFilters(addedFilters: String) {
        // Filters from the caller replace any earlier filter string before the sort types are
        // fetched.
        filterQuery = FilterUrlBuilder.normalizeFilters(addedFilters)
        observeResult(searchRepository.getSortTypes()) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                is LoadResult.Success -> handleEvent(SearchAction.InitSorts(result.data))
            }
            // Search starts once the sort types request has finished, whether it succeeded or
            // failed; on failure no sort preset can be matched.
            if (result is LoadResult.Success || result is LoadResult.Failure) {
                if (addedFilters.isNotEmpty()) {
                    // Takes the sort out of the filter query and applies the matching sort type
                    val sort = FilterUrlBuilder.extractSortPreset(filterQuery) { remaining -> filterQuery = remaining }
                    (result as? LoadResult.Success<List<SearchSortType>>)?.data
                        ?.firstOrNull { it.sort == sort }
                        ?.let { handleEvent(SearchAction.ApplySort(it)) }
                    subscribeSearchRequests()
                } else {
                    subscribeSearchRequests()
                }
            }
        }
    }

    fun subscribeSearchRequests() {
        // Any change to query, sort or filters triggers a new search, apart from blank queries and
        // emissions equal to the previous triple.
        searchRequests
            .filter { it.first.isNotEmpty() }
            .distinctUntilChanged()
            .doOnNext {
                handleEvent(SearchAction.NewSearch)
                // Invalidating makes the Pager call its factory again, so the new source reads the
                // current subject values.
                searchSource?.invalidate()
            }
            .subscribe()
            .addDisposable()

        // Everything tied to one query is rebuilt here; the products, facet and tab subscriptions
        // of the previous query are disposed first.
        querySubject
            .distinctUntilChanged()
            .subscribe { query ->
                querySubscriptions.clear()
                // Forces each tab's aggregation list to reload for the new query the next time it
                // is collected.
                aggregationSources.values.forEach { it.invalidate() }
                productsFlow.subscribe { pagingData ->
                    handleEvent(SearchAction.ProductListUpdatedFromPagingSource(pagingData))
                }.let { querySubscriptions.add(it) }

                // Each facet filter emission refetches facets for the current query, sending only
                // the applied filters whose keys are still in the emitted list.
                facetFiltersSubject.subscribe { filters ->
                    val selectedFilters = filtersSubject.value
                        ?.mapValues { entry -> entry.value.map { it.value }.toIntArray() }
                        ?.filterKeys { filters.contains(it) }
                        ?: emptyMap()
                    searchRepository.searchFacets(query, selectedFilters, filterQuery)
                        .applySingleSchedulers()
                        .doOnSuccess { result ->
                            handleEvent(SearchAction.InitFilters(result))
                            // The enabled filters from the response become the applied filters,
                            // replacing what the user had chosen.
                            val enabledFilters = result.data.getEnabledFilters(categoriesHelper)
                            // LinkedHashMap keeps the order of enabledFilters.
                            val map = LinkedHashMap<FacetFilterShortInfo, List<FilterValueShortInfo>>(enabledFilters)

                            // Removes the now-applied filters from the string so they are not sent
                            // twice, once as filters and once in the suffix.
                            filterQuery = FilterUrlBuilder.removeAppliedFilters(filterQuery, enabledFilters) { }

                            // A changed filter map makes searchRequests emit a new triple, which
                            // reloads the product list.
                            filtersSubject.onNext(map)
                        }
                        .doOnError { error ->
                            effectsLiveData.postValue(SearchEffect.ErrorLoadingFilters(error.toParsedError().message))
                        }
                        .subscribe()
                        .let { querySubscriptions.add(it) }
                }.let { querySubscriptions.add(it) }

                // These subjects start empty and only ever emit Unit, so distinctUntilChanged lets
                // just the first OnTabClick through. Each tab's aggregation flow is therefore
                // subscribed once per query, on its first selection.
                for (entry in tabRefreshSubjects.entries) {
                    entry.value
                        .distinctUntilChanged()
                        .subscribe {
                            // The flow is cached in viewModelScope, so subscribing again after a
                            // query change reuses the pager, whose invalidated source is then
                            // rebuilt.
                            aggregationFlows[entry.key]
                                ?.subscribe { pagingData ->
                                    handleEvent(SearchAction.AggregationsListUpdated(pagingData, entry.key))
                                }
                                ?.let { querySubscriptions.add(it) }
                        }
                        .let { querySubscriptions.add(it) }
                }
            }
            .addDisposable()
    }

    private fun subscribeChitAiRecommendations() {
        // A repeat empty result reloads recommendations from page 1 rather than adding a second
        // subscriber.
        if (chitAiSubscribed) {
            chitAiSource?.invalidate()
            return
        }
        chitAiSubscribed = true
        chitAiFlow.subscribe { pagingData ->
            handleEvent(SearchAction.PersonalRecommendAction.PersonalRecommendUpdatedFromPagingSource(pagingData))
        }.addDisposable()
    }

    private fun onChitAiLocalItemsChanged(localChangedItems: List<ProductStateful>) {
        handleEvent(SearchAction.PersonalRecommendAction.PersonalRecommendListUpdate(localChangedItems))
    }

    private fun onProductsLocalItemsChanged(localChangedItems: List<ProductStateful>) {
        handleEvent(SearchAction.LocalProductListUpdate(localChangedItems))
    }

    inner class ChitAiPagingSource(
        private val chitAiRepository: ChitAiRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler = modificationHandler,
        sendLocalChangedItems = { onChitAiLocalItemsChanged(it) }
    ) {

        // A null key means the initial load or a refresh (getRefreshKey returns null), so loading
        // always restarts at page 1.
        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            val page = params.key ?: 1
            return chitAiRepository.getRecommendedProducts(page)
                .onErrorResumeNext { _: Throwable -> Single.just(ProductList.EMPTY) }
                .subscribeOn(Schedulers.io())
                .map<PagingSource.LoadResult<Int, ProductStateful>> { list ->
                    val items = list.items.orEmpty()
                    PagingSource.LoadResult.Page(
                        data = items.map { product ->
                            product.toStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
                            )
                        },
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < (list.totalPages ?: 1)) page + 1 else null
                    )
                }
                .onErrorReturn { PagingSource.LoadResult.Error(it) }
        }

        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null
    }

    inner class SearchPagingSource(
        private val searchRepository: SearchRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadSuccess: (SearchResult) -> Unit,
        private val onFirstPageLoadError: () -> Unit
    ) : SimilarItemsDataSource<ProductStateful>(
        modificationHandler = modificationHandler,
        sendLocalChangedItems = { onProductsLocalItemsChanged(it) }
    ) {

        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null

        // Reads the query, sort and filters from the subjects at load time, so every page of one
        // source generation uses the values that were current when it loaded.
        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductStateful>> {
            val page = params.key ?: 1
            // Strips already-applied filters from the suffix before each load, so the request does
            // not carry them twice.
            setFilterQuery(
                FilterUrlBuilder.removeAppliedFilters(getFilterQuery(), filtersSubject.value ?: emptyMap()) { }
            )
            val searchText = querySubject.value
                ?: return Single.just(PagingSource.LoadResult.Error(Throwable("Empty search query")))

            val sort = sortSubject.value?.sort
            // Each filter key maps to the int values of its chosen options.
            val filters = filtersSubject.value?.mapValues { entry -> entry.value.map { it.value }.toIntArray() }
            return searchRepository.search(searchText, sort, page, filters, filtersSuffix = getFilterQuery())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Only the first page resets the screen for a new search; later pages append.
                    if (page == 1) {
                        handleEvent(SearchAction.NewSearch)
                    }
                }
                .doOnSuccess { result ->
                    if (page == 1) {
                        // Both analytics events are sent once per search, on page 1, with the
                        // total hit count (0 when pagination is missing) and the ids on that page.
                        appAnalyticsManager.trackSearchResults(
                            "filter_search",
                            searchText,
                            result.data.relationships.entities?.meta?.pagination?.total ?: 0,
                            itemIds = result.data.relationships.entities?.data?.map { it.id } ?: emptyList(),
                            filters = filtersSubject.value
                        )
                        appAnalyticsManager.trackSearch(
                            searchText,
                            result.data.relationships.entities?.meta?.pagination?.total ?: 0,
                            itemIds = result.data.relationships.entities?.data?.map { it.id } ?: emptyList(),
                            filters = filtersSubject.value
                        )
                        // Passes page 1 results to handleEvent as OnProductsFirstPageLoadSuccess,
                        // where an empty total starts the ChitAi recommendations.
                        onFirstPageLoadSuccess(result)
                    }
                }
                .map<PagingSource.LoadResult<Int, ProductStateful>> { result ->
                    PagingSource.LoadResult.Page(
                        data = result.toProductStatefulList(
                            { id: Int -> bookmarksAndSubscriptionsStorage.isInBookmarks(id) == true },
                            { id: Int -> bookmarksAndSubscriptionsStorage.isInSubscriptions(id) == true }
                        ),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < (result.data.relationships.entities?.meta?.pagination?.totalPages
                                ?: 0)
                        ) page + 1 else null
                    )
                }
                .onErrorReturn {
                    if (page == 1) {
                        // Only a first-page failure is reported to the screen; errors on later
                        // pages surface just as the Paging error result.
                        onFirstPageLoadError()
                    }
                    PagingSource.LoadResult.Error(it)
                }
        }
    }

    inner class AggregationPagingSource(
        private val searchRepository: SearchRepository,
        private val tabType: TabType
    ) : RxPagingSource<Int, SearchResult.SearchAggregationItemWithId>() {

        override fun getRefreshKey(state: PagingState<Int, SearchResult.SearchAggregationItemWithId>): Int? = null

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, SearchResult.SearchAggregationItemWithId>> {
            val page = params.key ?: 1
            val searchText = querySubject.value
                ?: return Single.just(PagingSource.LoadResult.Error(Throwable("Empty search query")))

            // Each tab type maps to its own repository search; a product tab request yields an
            // error single, which onErrorReturn turns into an error page.
            val responseSingle: Single<SearchResult> = when (tabType) {
                TabType.AUTHOR_TAB -> searchRepository.searchAuthor(searchText, page)
                TabType.BOOK_CYCLE_TAB -> searchRepository.searchBookCycle(searchText, page)
                TabType.PUBLISHER_TAB -> searchRepository.searchPublisher(searchText, page)
                TabType.PUBLISHER_SERIES_TAB -> searchRepository.searchPublisherSeries(searchText, page)
                TabType.PRODUCT_TAB -> Single.error(Throwable("Use SearchResultProductsPagingSource"))
            }

            return responseSingle
                .subscribeOn(Schedulers.io())
                .doOnSuccess { result ->
                    if (page == 1) {
                        // Page 1 metadata is sent to the reducer along with its tab type.
                        handleEvent(SearchAction.AggregationsFirstPageLoaded(result, tabType))
                    }
                }
                .map<PagingSource.LoadResult<Int, SearchResult.SearchAggregationItemWithId>> { result ->
                    PagingSource.LoadResult.Page(
                        data = result.toAggregationItemsList(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < (result.data.relationships.entities?.meta?.pagination?.totalPages ?: 0)
                        ) page + 1 else null
                    )
                }
                .onErrorReturn { PagingSource.LoadResult.Error(it) }
        }
    }

    private fun createSearchFlow(): Flowable<PagingData<ProductStateful>> =
        Pager(PagingConfigHolder.pagingConfig) {
            SearchPagingSource(
                searchRepository = searchRepository,
                modificationHandler = productsModificationHandler,
                onFirstPageLoadSuccess = { result ->
                    handleEvent(SearchAction.OnProductsFirstPageLoadSuccess(result))
                },
                onFirstPageLoadError = {
                    handleEvent(SearchAction.FirstPageLoadError)
                }
            ).also { searchSource = it }
        }.flowable.cachedIn(viewModelScope)

    private fun createChitAiFlow(): Flowable<PagingData<ProductStateful>> =
        Pager(PagingConfigHolder.pagingConfig) {
            // Recorded in chitAiSource so a repeat empty search can invalidate the live source.
            ChitAiPagingSource(
                chitAiRepository = chitAiRepository,
                modificationHandler = chitAiModificationHandler
            ).also { chitAiSource = it }
        }.flowable.cachedIn(viewModelScope)

    private fun createAggregationFlow(tabType: TabType): Flowable<PagingData<SearchResult.SearchAggregationItemWithId>> =
        Pager(PagingConfigHolder.pagingConfig) {
            // Each tab's factory overwrites its entry, so aggregationSources always holds the
            // current source for every tab that has been loaded.
            AggregationPagingSource(
                searchRepository = searchRepository,
                tabType = tabType
            ).also { aggregationSources[tabType] = it }
        }.flowable.cachedIn(viewModelScope)

}
