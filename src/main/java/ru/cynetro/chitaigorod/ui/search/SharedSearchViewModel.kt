/*
 * Runs a search screen: each user event goes through dispatch, which asks SearchStateReducer for a
 * new SearchState, publishes it, and then updates the query, sort or facet relays. The relays are
 * wired up only inside observeSearch, which applyAddedFilters calls once sort types have settled.
 * From there, any change of query, sort or facets invalidates the product paging source, and each
 * distinct query rebuilds the facet, product-list and tab subscriptions held in queryDisposables.
 * The paging sources read the relays when they load and send first-page results back through
 * dispatch, so loading and state feed each other in a loop. Product state changes are pushed into
 * two ModificationHandlers, one shared with the product source and one with the chit-ai source.
 */
package ru.cynetro.chitaigorod.ui.search

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable

import categories.CategoriesHelper

import config.createPagingConfig

import errors.toAppError

import filters.FiltersHelper

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import livedata.EventLiveData

import paging.ModifiablePagingSource
import paging.ModificationHandler

import productlist.ProductListViewModel

import productstates.BookmarksAndSubscriptionsStorage
import productstates.ProductStatesManager

import repository.ChitAiRepository
import repository.SearchRepository
import repository.SearchSuggestionRepository
import repository.UserRepository

import resource.Resource

import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.remote.response.toAggregationItemsList
import ru.cynetro.chitaigorod.data.remote.response.toProductStatefulList
import ru.cynetro.chitaigorod.data.utils.applySchedulers

import states.ProductState

class SharedSearchViewModel(
    private val stateReducer: SearchStateReducer,
    private val searchRepository: SearchRepository,
    private val chitAiRepository: ChitAiRepository,
    private val userRepository: UserRepository,
    private val searchSuggestionRepository: SearchSuggestionRepository,
    private val productStatesManager: ProductStatesManager,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val categoriesHelper: CategoriesHelper,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : ProductListViewModel<ProductStateful>(
    userRepository,
    productStatesManager,
    ProductListViewModel.ItemsType.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
), x_2 {
    /**
     * Filter string kept apart from the typed query. It is rewritten by applyAddedFilters, by
     * every facet response and by every product page load, and it is sent as subcategory to search
     * and as the third argument to getFacets.
     */
    private var searchQuery: String = ""
    /**
     * Holds the last accepted typed query. The paging sources read its current value when they
     * load, so a load that starts before any query exists returns an error page.
     */
    private val searchQueryRelay = BehaviorSubject.create<String>()

    // Отдельные Subject для каждого таба
    private val tabQueries = mapOf(
        SearchState.Tab.AUTHOR_TAB to BehaviorSubject.create<Unit>(),
        SearchState.Tab.PUBLISHER_TAB to BehaviorSubject.create<Unit>(),
        SearchState.Tab.PUBLISHER_SERIES_TAB to BehaviorSubject.create<Unit>(),
        SearchState.Tab.BOOK_CYCLE_TAB to BehaviorSubject.create<Unit>()
    )

    /**
     * The EMPTY default lets combineLatest emit as soon as the first query arrives, without
     * waiting for a sort choice.
     */
    private val sortRelay = BehaviorSubject.createDefault<SearchSortType>(SearchSortType.EMPTY)
    /**
     * Maps each facet to its chosen values. It is replaced by FacetsChanged and by every facet
     * response, and each product page load reads it for categories and analytics.
     */
    private val facetsRelay =
        BehaviorSubject.createDefault<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>(emptyMap())
    /**
     * The subset of facet keys whose values are sent to getFacets. Its empty default makes facets
     * load at once, as soon as a query's subscriptions are built.
     */
    private val selectedFacetsRelay = BehaviorSubject.createDefault<List<FacetFilterShortInfo>>(emptyList())

    private val stateLiveData = j0_2<SearchState>()
    private val effectLiveData = EventLiveData<SearchEffect>()

    /**
     * Receives every product state change. The product source is built on this handler, and
     * favoriteChanges gets the same updates for the chit-ai source.
     */
    private val cartChanges = ModificationHandler<ProductStateful>()
    private val favoriteChanges = ModificationHandler<ProductStateful>()

    // Paging источники
    private var searchPagingSource: SearchProductsPagingSource? = null
    /**
     * Each field always points to the newest source its factory created, so invalidate() hits the
     * source the Pager is using right now.
     */
    private var chitAiPagingSource: ChitAiPagingSource? = null
    /**
     * Keyed by tab and overwritten each time a tab's factory runs. observeSearch invalidates every
     * entry when the query changes, so tabs reload with the new text.
     */
    private val tabPagingSources = mutableMapOf<SearchState.Tab, AggregationPagingSource>()

    // Подписки, привязанные к текущему запросу
    private val queryDisposables = CompositeDisposable().also { it.autoDispose() }

    // Flowable для поиска
    private val searchPagingFlow = Pager(
        config = createPagingConfig(),
        pagingSourceFactory = {
            SearchProductsPagingSource(
                searchRepository,
                cartChanges,
                onFirstPageLoadSuccess = { result ->
                    dispatch(SearchEvent.SearchResultLoaded(result))
                },
                onFirstPageLoadError = {
                    dispatch(SearchEvent.FirstPageLoadFailed)
                }

            ).also {
                // Invalidating this source makes the Pager call this factory again, which replaces
                // the field with the fresh source.
                searchPagingSource = it
            }
        }
    ).flowable.cachedIn(viewModelScope)

    // Flowable для чит-ai
    private val chitAiPagingFlow = Pager(
        config = createPagingConfig(),
        pagingSourceFactory = {
            ChitAiPagingSource(chitAiRepository, favoriteChanges).also {
                chitAiPagingSource = it
            }
        }
    ).flowable.cachedIn(viewModelScope)

    // Flowable для каждого таба
    private val tabPagingFlows = mapOf(
        SearchState.Tab.AUTHOR_TAB to createTabPagingFlow(SearchState.Tab.AUTHOR_TAB),
        SearchState.Tab.PUBLISHER_TAB to createTabPagingFlow(SearchState.Tab.PUBLISHER_TAB),
        SearchState.Tab.PUBLISHER_SERIES_TAB to createTabPagingFlow(SearchState.Tab.PUBLISHER_SERIES_TAB),
        SearchState.Tab.BOOK_CYCLE_TAB to createTabPagingFlow(SearchState.Tab.BOOK_CYCLE_TAB)
    )

    // Объединение всех условий для загрузки
    private val combinedSearchState = Observable.combineLatest(
        searchQueryRelay,
        sortRelay,
        facetsRelay
    ) { query, sort, facets ->
        Triple(query, sort, facets)
    }

    init {
        // Wraps each effect from the base list view model as SearchEffect.ListEffect so the screen
        // reads all effects from the single getEffects stream.
        super.setEffectListener {
            effectLiveData.m(
                SearchEffect.ListEffect(it)
            )
        }
    }

    /**
     * Used for the four entries of tabPagingFlows. Each flow gets its own Pager and cache, so
     * scrolling one tab never reloads another.
     */
    private fun createTabPagingFlow(tab: SearchState.Tab): Flowable<PagingData<SearchResult.SearchAggregationItemWithId>> {
        return Pager(
            config = createPagingConfig(),
            pagingSourceFactory = {
                AggregationPagingSource(searchRepository, tab).also {
                    tabPagingSources[tab] = it
                }
            }
        ).flowable.cachedIn(viewModelScope)
    }

    fun dispatch(event: SearchEvent) {
        // The reducer runs for every event, even those with no side effect below, so the state is
        // published before any relay is touched.
        val state = stateReducer.reduce(event)
        stateLiveData.m(state)

        when (event) {
            is SearchEvent.QueryChanged -> {
                // A query that equals the current value is dropped, and so is a one-character
                // query: "a" never reaches the relay, while "ab" does and sets off a search.
                if (searchQueryRelay.value != event.query) {
                    if (event.query.length >= 2) {
                        searchQueryRelay.onNext(event.query)
                    }
                }
            }

            is SearchEvent.SortSelected -> {
                sortRelay.onNext(event.sort)
            }

            is SearchEvent.SearchResultLoaded -> {
                val entities = event.result.data.relationships.entities

                // When entities is null the comparison is null == 0, which is false, so the empty
                // state is shown only for an explicit total of zero.
                if (entities?.meta?.pagination?.total == 0) {
                    observeEmptyState()
                }

                val query = searchQueryRelay.value

                // A suggestion is saved only for queries of at least three characters with hits:
                // "ab" is never saved, and "abc" with total 5 is saved.
                if (query != null && query.length >= 3) {
                    val total = entities?.meta?.pagination?.total

                    if (total != null && total > 0) {
                        searchSuggestionRepository.saveQuery(query)
                    }
                }
            }

            is SearchEvent.FacetsChanged -> {
                facetsRelay.onNext(event.facets)
            }

            is SearchEvent.TabRequested -> {
                val tab = event.tab.type
                // PRODUCT_TAB has no entry in tabQueries, so requesting it does nothing here;
                // products come from searchPagingFlow instead.
                tabQueries[tab]?.onNext(Unit)
            }

            is SearchEvent.FacetRemoved -> {
                // Keeps every current facet key except the removed id. With keys A, B, C and
                // removed id B, the selection becomes [A, C], and the facet subscription
                // re-queries with only those filters.
                val currentSelectedFacets = facetsRelay
                    .value
                    ?.keys
                    ?.filter { it.id != event.id }
                    ?: emptyList()
                selectedFacetsRelay.onNext(currentSelectedFacets)
            }

            is SearchEvent.FacetsCleared -> {
                // An empty selection makes the next getFacets call send an empty filter map.
                selectedFacetsRelay.onNext(emptyList())
            }

            is SearchEvent.SearchQueryRestored -> {
                // Only the filter string is restored. The typed query relay is left as it is, so
                // this alone starts no search.
                searchQuery = event.query
            }

            else -> Unit
        }
    }

    /**
     * Called when a search reports a total of zero. Chit-ai pages are then dispatched as
     * EmptyState.ChitAiLoaded to fill the empty screen.
     */
    private fun observeEmptyState() {
        chitAiPagingFlow
            .Q {
                dispatch(SearchEvent.EmptyState.ChitAiLoaded(it))
            }
            .autoDispose()
    }

    fun applyAddedFilters(addedFilters: String) {
        // Replaces any earlier filter string with the parsed one before sort types are fetched, so
        // later loads use it.
        searchQuery = FiltersHelper.parseFilters(addedFilters)

        subscribeWithState(searchRepository.getSortTypes()) { result ->
            if (result is Resource.Success) {
                dispatch(SearchEvent.SortTypesLoaded(result.data))
            }

            // Waits for success or error, so a loading state does not start the search twice.
            // Search observation begins even when sort types fail.
            if (result.isSuccess() || result.isError()) {
                if (addedFilters.isNotEmpty()) {
                    // Сортировка извлекается из строки фильтров, остаток сохраняется обратно
                    val sort = FiltersHelper.extractSort(searchQuery) { searchQuery = it }
                    // On error there are no sort types, so the extracted sort is dropped and the
                    // EMPTY default stays in place.
                    val sortTypes = if (result is Resource.Success) result.data else null
                    sortTypes
                        ?.firstOrNull { it.sort == sort }
                        ?.let { dispatch(SearchEvent.SortSelected(it)) }
                    // Both branches start observation; they differ only in whether a sort is taken
                    // from the filters first.
                    observeSearch()
                } else {
                    observeSearch()
                }
            }
        }
    }

    /**
     * combineLatest emits only after every relay has a value, and sort and facets have defaults,
     * so the first typed query sets it off. Empty queries are filtered out, and identical (query,
     * sort, facets) triples are skipped.
     */
    fun observeSearch() {
        // Для поиска
        combinedSearchState
            .filter { it.first.isNotEmpty() }
            .distinctUntilChanged()
            .doOnNext { (query, sort, facets) ->
                dispatch(SearchEvent.LoadingStarted)
                // Invalidating makes the Pager build a fresh SearchProductsPagingSource that reads
                // the new relay values. Its first page then dispatches SearchResultLoaded or
                // FirstPageLoadFailed.
                searchPagingSource?.invalidate()
            }
            .subscribe()
            .autoDispose()

        // Runs once per distinct query. Clearing queryDisposables first drops every product, facet
        // and tab subscription of the previous query before new ones are made.
        searchQueryRelay
            .distinctUntilChanged()
            .subscribe { query ->
                queryDisposables.clear()
                // Tab sources read searchQueryRelay when they load, so invalidating them makes
                // already loaded tabs fetch the new query.
                tabPagingSources.values.forEach { it.invalidate() }

                searchPagingFlow
                    .Q { pagingData ->
                        dispatch(SearchEvent.PagingLoaded(pagingData))
                    }
                    .let { queryDisposables.add(it) }

                // Because selectedFacetsRelay replays its value, this runs right away with the
                // current selection and again on every FacetRemoved or FacetsCleared.
                selectedFacetsRelay
                    .subscribe { selectedFacets ->
                        // Передаются только применённые фильтры по выбранным фасетам
                        val appliedFilters = facetsRelay
                            .value
                            ?.mapValues { entry -> entry.value.map { it.value }.toSet() }
                            ?.filterKeys { selectedFacets.contains(it) }
                            ?: emptyMap()

                        // Each applied facet becomes a set of its value strings. For example,
                        // facet A with values x, y becomes A to {x, y}, and unselected facets are
                        // left out.
                        searchRepository
                            .getFacets(query, appliedFilters, searchQuery)
                            .applySchedulers()
                            .l { result ->
                                dispatch(SearchEvent.FacetsLoaded(result))
                                val enabledFilters = result.data.getEnabledFilters(categoriesHelper)
                                // Uses a LinkedHashMap so facets keep the order in which
                                // getEnabledFilters returned them.
                                val activeFilters = LinkedHashMap<FacetFilterShortInfo, List<FilterValueShortInfo>>()
                                for ((facet, values) in enabledFilters) {
                                    activeFilters[facet] = values
                                }
                                searchQuery = FiltersHelper.applyFilters(searchQuery, enabledFilters) { }
                                // Publishing the new facets feeds combinedSearchState, so a
                                // changed facet map invalidates the product source and reloads
                                // page one.
                                facetsRelay.onNext(activeFilters)
                            }
                            .doOnError { error ->
                                effectLiveData.m(SearchEffect.Error(error.toAppError().message))
                            }
                            .subscribe()
                            .let { queryDisposables.add(it) }
                    }
                    .let { queryDisposables.add(it) }

                // Each tab relay passes only its first Unit because of distinctUntilChanged. After
                // a new query, the BehaviorSubject replays that Unit, so any tab requested before
                // resubscribes at once.
                tabQueries.forEach { (tab, relay) ->
                    relay
                        .distinctUntilChanged()
                        .subscribe {
                            // Each TabPagingLoaded carries its tab, so the reducer can tell the
                            // four lists apart.
                            tabPagingFlows[tab]
                                ?.Q { pagingData ->
                                    dispatch(
                                        SearchEvent.TabPagingLoaded(
                                            pagingData,
                                            tab
                                        )
                                    )
                                }
                                ?.let { queryDisposables.add(it) }
                        }
                        .let { queryDisposables.add(it) }
                }
            }
            .autoDispose()
    }

    /**
     * Paging sources and filter handling also write this, so a value set here can be replaced by
     * the next product page load.
     */
    fun setSearchQuery(value: String) {
        searchQuery = value
    }

    fun getSearchQuery() = searchQuery

    fun getEffects(): LiveData<SearchEffect> = effectLiveData

    fun getState(): LiveData<SearchState> = stateLiveData

    /**
     * Wired into ChitAiPagingSource, so its list changes reach the reducer as empty-state updates.
     */
    private fun onLocalItemsChanged(localChangedItems: List<ProductStateful>) {
        dispatch(SearchEvent.EmptyState.LocalItemsChanged(localChangedItems))
    }

    /**
     * Wired into SearchProductsPagingSource, so its list changes reach the reducer as
     * ItemsModified.
     */
    private fun onItemsModified(localChangedItems: List<ProductStateful>) {
        dispatch(SearchEvent.ItemsModified(localChangedItems))
    }

    /**
     * Sends the same changed item to both handlers, so the search results and the chit-ai list
     * both reflect a single change.
     */
    override fun onProductStateChanged(item: ProductStateful, newState: ProductState) {
        cartChanges.update(item.changeProductState(newState))
        favoriteChanges.update(item.changeProductState(newState))
    }

    /**
     * Every batch from ProductStatesManager is applied to both handlers, the same as a single
     * change in onProductStateChanged.
     */
    override fun observeCartChanges() {
        productStatesManager
            .observeProductChanges()
            .V(pm.a_2.a())
            .F(sl.a_2.a())
            .Q { list ->
                cartChanges.updateAll(list)
                favoriteChanges.updateAll(list)
            }
            .autoDispose()
    }

    // Lazy чит-ai пагинация
    inner class ChitAiPagingSource(
        private val chitAiRepository: ChitAiRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>
    ) : ModifiablePagingSource<ProductStateful>(modificationHandler, ::onLocalItemsChanged) {
        /**
         * A null refresh key makes every refresh start with a null key, which loadSingle treats as
         * page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ProductStateful>> {
            val page = params.key ?: 1

            // A failed request becomes ProductList.EMPTY, so the empty state shows an empty page
            // instead of an error.
            return chitAiRepository
                .getProducts(page)
                .onErrorResumeNext { _: Throwable -> Single.just(ProductList.EMPTY) }
                .D(pm.a_2.c())
                .map<LoadResult<Int, ProductStateful>> { data ->
                    val items =
                        data.items
                            ?.map {
                                // Bookmark and subscription flags are looked up at load time, so
                                // they match local storage when the page is built.
                                it.toStateful(
                                    isBookmarked = bookmarksAndSubscriptionsStorage.isBookmarked(it.id),
                                    isSubscribed = bookmarksAndSubscriptionsStorage.isSubscribed(it.id)
                                )
                            }.orEmpty()
                    val prevKey = if (page == 1) null else page - 1
                    // A missing totalPages counts as 1. With totalPages 3, page 2 gives nextKey 3
                    // and page 3 gives null; with no totalPages, page 1 ends the list.
                    val nextKey = if (page < (data.totalPages ?: 1)) page + 1 else null

                    LoadResult.Page(items, prevKey, nextKey)
                }
                .onErrorReturn {
                    LoadResult.Error<Int, ProductStateful>(it)
                }
        }
    }

    // Lazy пагинация для вкладок
    inner class AggregationPagingSource(
        private val searchRepository: SearchRepository,
        private val tabType: SearchState.Tab
    ) : RxPagingSource<Int, SearchResult.SearchAggregationItemWithId>() {
        override fun getRefreshKey(state: PagingState<Int, SearchResult.SearchAggregationItemWithId>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SearchResult.SearchAggregationItemWithId>> {
            val page = params.key ?: 1
            // Tab loads need the typed query. Before one exists, the page is an error instead of a
            // request with no text.
            val query = searchQueryRelay.value ?: return Single.just(
                LoadResult.Error<Int, SearchResult.SearchAggregationItemWithId>(
                    Throwable("Empty search query")
                )
            )

            val observable = when (tabType) {
                SearchState.Tab.AUTHOR_TAB -> searchRepository.searchAuthors(
                    query,
                    page
                )

                SearchState.Tab.BOOK_CYCLE_TAB -> searchRepository.searchBookCycles(
                    query,
                    page
                )

                SearchState.Tab.PUBLISHER_TAB -> searchRepository.searchPublishers(
                    query,
                    page
                )

                SearchState.Tab.PUBLISHER_SERIES_TAB -> {
                    searchRepository.searchPublisherSeries(
                        query,
                        page
                    )
                }

                SearchState.Tab.PRODUCT_TAB -> {
                    // Products are never loaded through this class; the error becomes a
                    // LoadResult.Error below.
                    Single.error<SearchResult>(Throwable("Use SearchResultProductsPagingSource"))
                }
            }

            return observable
                .D(pm.a_2.c())
                .l { result ->
                    if (page == 1) {
                        // Only the first page reports a FirstPageResult for its tab, so later
                        // pages don't reset the tab's state.
                        dispatch(SearchEvent.FirstPageResult(result, tabType))
                    }
                }
                .map<LoadResult<Int, SearchResult.SearchAggregationItemWithId>> { searchResult ->
                    val prevKey = if (page == 1) null else page - 1
                    val totalPages =
                        searchResult.data.relationships.entities?.meta?.pagination?.totalPages ?: 0
                    // A missing totalPages counts as 0, so page 1 then has no next key. With
                    // totalPages 4, page 3 gives nextKey 4 and page 4 gives null.
                    val nextKey = if (page < totalPages) page + 1 else null

                    val items = searchResult.toAggregationItemsList()

                    LoadResult.Page(items, prevKey, nextKey)
                }
                .onErrorReturn { error ->
                    LoadResult.Error<Int, SearchResult.SearchAggregationItemWithId>(error)
                }
        }
    }

    // Lazy пагинация
    inner class SearchProductsPagingSource(
        private val searchRepository: SearchRepository,
        private val modificationHandler: ModificationHandler<ProductStateful>,
        private val onFirstPageLoadSuccess: (result: SearchResult) -> Unit,
        private val onFirstPageLoadError: () -> Unit
    ) : ModifiablePagingSource<ProductStateful>(modificationHandler, ::onItemsModified) {
        override fun getRefreshKey(state: PagingState<Int, ProductStateful>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ProductStateful>> {
            val page = params.key ?: 1

            // Facets are merged into the filter string before the request, so subcategory below
            // carries the facets current at load time.
            setSearchQuery(
                FiltersHelper
                    .applyFilters(getSearchQuery(), facetsRelay.value ?: emptyMap()) { }
            )

            val query = searchQueryRelay.value ?: return Single.just(
                LoadResult.Error<Int, ProductStateful>(
                    Throwable("Empty search query")
                )
            )

            val sort = sortRelay.value?.sort
            // Each facet is reduced to the set of its value strings, the same shape used for
            // getFacets.
            val categories = facetsRelay.value?.mapValues { it.value.map { value -> value.value }.toSet() }

            return searchRepository
                .search(
                    query = query,
                    sort = sort,
                    page = page,
                    categories = categories,
                    subcategory = getSearchQuery()
                )
                .D(pm.a_2.c())
                .doOnSubscribe {
                    // Only a first-page subscription dispatches LoadingStarted; appending pages
                    // leaves the loading state alone.
                    if (page == 1) {
                        dispatch(SearchEvent.LoadingStarted)
                    }
                }
                .l { result ->
                    if (page == 1) {
                        val total = result
                            .data
                            .relationships
                            .entities
                            ?.meta
                            ?.pagination
                            ?.total ?: 0

                        val items = result
                            .data
                            .relationships
                            .entities
                            ?.data
                            ?.map { it.id } ?: emptyList()

                        // On page 1 the total and the result ids (total 0 and an empty list when
                        // absent) are logged as a filter search with the current facets.
                        appAnalyticsManager.logSearch(
                            screenClass = "filter_search",
                            query = query,
                            total = total,
                            ids = items,
                            nameCategory = facetsRelay.value
                        )

                        val t =
                            result
                                .data
                                .relationships
                                .entities
                                ?.meta
                                ?.pagination
                                ?.total ?: 0

                        val is1 =
                            result
                                .data
                                .relationships
                                .entities
                                ?.data
                                ?.map { it.id } ?: emptyList()

                        // The same total, ids and facets are also logged as search results.
                        appAnalyticsManager.logSearchResults(
                            query = query,
                            total = t,
                            nameCategory = facetsRelay.value,
                            ids = is1
                        )

                        // Reports the first page to the view model, which dispatches
                        // SearchResultLoaded; that may show the empty state or save a suggestion.
                        onFirstPageLoadSuccess(result)
                    }
                }
                .map<LoadResult<Int, ProductStateful>> { searchResult ->
                    val prevKey = if (page == 1) null else page - 1
                    val totalPages =
                        searchResult.data.relationships.entities?.meta?.pagination?.totalPages ?: 0
                    val nextKey = if (page < totalPages) page + 1 else null

                    val items = searchResult.toProductStatefulList(
                        isBookmarked = { bookmarksAndSubscriptionsStorage.isBookmarked(it) },
                        isSubscribed = { bookmarksAndSubscriptionsStorage.isSubscribed(it) }
                    )

                    LoadResult.Page(items, prevKey, nextKey)
                }
                .onErrorReturn { error ->
                    if (page == 1) {
                        // Only a failed first page is reported, as FirstPageLoadFailed. Later page
                        // errors stay inside the paging error result.
                        onFirstPageLoadError()
                    }
                    LoadResult.Error<Int, ProductStateful>(error)
                }
        }
    }

    companion object
}
