/*
 * ViewModel that pages through the books of one want-to-read collection and exposes them, plus the
 * collection title, as LiveData. The collection id from requestPage and the filters from
 * applyFilters are paired; each pair is stored in page and filters, and the current paging source
 * is invalidated so the Pager builds a new one that reads those fields. The Pager's output is
 * observed forever and copied into pagingDataLiveData until onCleared removes the observer.
 * Product state changes go to ModificationHandler as rebuilt items, and updatePagingItems swaps
 * matching product items inside the current PagingData.
 */
package ru.cynetro.chitaigorod.ui.wantToReadDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map

import productstates.BookmarksAndSubscriptionsStorage
import productstates.ProductStatesManager

import modification.ModificationAwarePagingSource
import modification.ModificationHandler

import states.ProductState

import items.ProductItemFactory
import items.ProductListItem
import items.WantToReadCollectionDetailArgs
import items.WantToReadItem

import pagingconfig.PagingConfigs

import repositories.CatalogRepository
import repositories.SearchRepository
import repositories.UserRepository
import repositories.WantToReadCollectionsRepository

import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.WantToReadFilter
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest
import ru.cynetro.chitaigorod.data.utils.applySchedulers
import ru.cynetro.chitaigorod.ui.catalog.BaseCatalogSectionViewModel

import wl.t_2
import wl.y_2

import common.Event
import common.NetworkStateProvider

import analytics.AnalyticsEvent
import analytics.AppAnalytics

import sections.CatalogSection

class WantToReadCollectionDetailViewModel(
    private val wantToReadCollectionsRepository: WantToReadCollectionsRepository,
    private val networkStateProvider: NetworkStateProvider,
    productStatesManager: ProductStatesManager,
    private val appAnalyticsManager: AppAnalytics,
    catalogRepository: CatalogRepository,
    searchRepository: SearchRepository,
    userRepository: UserRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : BaseCatalogSectionViewModel<WantToReadItem>(
    catalogRepository,
    searchRepository,
    productStatesManager,
    networkStateProvider,
    userRepository,
    appAnalyticsManager,
    CatalogSection.Type.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage
) {
    /**
     * Holds the collection id, set only by the combined params; while it is null every load
     * returns an error, so requestPage must run before any data appears.
     */
    var page: Int? = null
    /**
     * Passed to the repository with each load; stays null until the first page and filters pair
     * arrives.
     */
    var filters: V4SearchRequest.Filters? = null
    private val productStatesManager = productStatesManager


    private val mutableTitleLiveData = MutableLiveData<Event<String>>()
    val titleLiveData: LiveData<Event<String>> by this::mutableTitleLiveData

    val filtersLiveData: LiveData<Event<List<WantToReadFilter>>> = MutableLiveData()

    private val argsLiveData = MutableLiveData<WantToReadCollectionDetailArgs>()

    private val pageSubject = wm.a_2.o0<Int>()
    private val filtersSubject =
        wm.a_2.p0<V4SearchRequest.Filters>(V4SearchRequest.Filters.EMPTY)

    private val mutablePagingDataLiveData = MutableLiveData<PagingData<WantToReadItem>>()
    val pagingDataLiveData: LiveData<PagingData<WantToReadItem>> by this::mutablePagingDataLiveData
    private val modificationHandler = ModificationHandler<WantToReadItem>()

    // Each created source is remembered so that new params can invalidate it
    private val pagingData = Pager(
        config = PagingConfigs.create(),
        pagingSourceFactory = {
            WantToReadPagingSource(wantToReadCollectionsRepository, modificationHandler)
                .also { pagingSource = it }
        }
    ).liveData.cachedIn(viewModelScope)

    /**
     * Latest source made by the factory; invalidating it makes the Pager call the factory again,
     * and that new source reads the current page and filters.
     */
    var pagingSource: WantToReadPagingSource? = null

    /**
     * Each emission becomes a (collection id, filters) pair, so a change to either value reaches
     * the handler in init.
     */
    private val combinedParams = t_2.i(
        pageSubject,
        filtersSubject
    ) { id: Int, filters: V4SearchRequest.Filters ->
        Pair(id, filters)
    }

    private val pagingDataObserver = Observer<PagingData<WantToReadItem>> {
        mutablePagingDataLiveData.value = it
    }


    init {

        combinedParams
            .applySchedulers()
            .Y { (page, filters) ->
                this.page = page
                this.filters = filters
                // The fields are written before invalidate so that the replacement source's first
                // load already sees the new values.
                pagingSource?.invalidate()
            }
            .let(this::addDisposable)

        // There is no lifecycle owner here, so the observer stays attached until onCleared removes
        // it.
        pagingData.observeForever(pagingDataObserver)
    }

    override fun onCleared() {
        pagingData.removeObserver(pagingDataObserver)
        super.onCleared()
    }

    inner class WantToReadPagingSource constructor(
        private val repository: WantToReadCollectionsRepository,
        private val modificationHandler: ModificationHandler<WantToReadItem>
    ) : ModificationAwarePagingSource<WantToReadItem>(modificationHandler, { updatePagingItems(it) }) {

        // A null refresh key means a refresh arrives with a null key and starts again at page 1.
        override fun getRefreshKey(state: PagingState<Int, WantToReadItem>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): y_2<LoadResult<Int, WantToReadItem>> {
            // Without a collection id the load fails at once and the repository is not called.
            val page = page ?: return y_2.r(
                LoadResult.Error(
                    Throwable(
                        "Collection wasn't set"
                    )
                )
            )
            // The first load and every refresh arrive with a null key, which maps to page 1.
            val pageNum = params.key ?: 1
            return repository.loadCollectionDetail(page, pageNum, filters)
                .D(vm.a_2.c())
                .l {
                    // Analytics runs on each loaded page, so an open collection is tracked again
                    // for every page and refresh.
                    it.title?.let(appAnalyticsManager::trackCollectionOpened)
                    if (!it.books.isNullOrEmpty()) {
                        appAnalyticsManager.trackProductListView(
                            it.books!!,
                            AnalyticsEvent.Source.productProperties.name,
                            listName = it.title
                        )
                    }
                    it.title?.also {
                        // postValue can be called from any thread, and the Event wrapper carries
                        // the title to the screen.
                        mutableTitleLiveData.postValue(Event.wrap(it))
                    }
                }
                .s<LoadResult<Int, WantToReadItem>> {
                    // Keys example: with totalPages 3, page 1 gives prevKey null and nextKey 2,
                    // and page 3 gives nextKey null; a missing totalPages counts as 1, so only
                    // page 1 loads. Null books produce an empty page.
                    LoadResult.Page(
                        it.books?.map {
                            ProductListItem(
                                it.toStateful(
                                    bookmarksAndSubscriptionsStorage.isBookmarked(it.id),
                                    bookmarksAndSubscriptionsStorage.isSubscribed(it.id),
                                )
                            )
                        } ?: listOf(),
                        prevKey = if (pageNum == 1) null else pageNum - 1,
                        nextKey = if (pageNum < (it.totalPages ?: 1)) pageNum + 1 else null
                    )
                }
                .y { LoadResult.Error(it) }
        }
    }

    // Replaces loaded product items with their modified versions from the list
    private fun updatePagingItems(list: List<WantToReadItem>) {
        // If no PagingData has arrived yet, nothing changes. Items that are not product items pass
        // through. Each product item is replaced by the first item in the list with the same
        // stateful id, or kept as it is when none matches.
        val pagingData = mutablePagingDataLiveData.value
        pagingData?.map {
            val stateful = (it as? ProductListItem)?.stateful ?: return@map it
            list
                .firstOrNull {
                    (it as? ProductListItem)?.stateful?.id == stateful.id
                }
                ?: it
        }
            ?.also { mutablePagingDataLiveData.value = it }
    }

    override fun onStateChanged(item: ProductStateful, newState: ProductState) {
        // A single state change is rebuilt into an item and handed to the handler for the loaded
        // data.
        modificationHandler.modify(ProductItemFactory(item).create(newState))
    }

    override fun observeCartItems() {
        productStatesManager.observeStates()
            .U(vm.a_2.a())
            .F(zl.a_2.a())
            .P {
                // Every emission rebuilds items from the whole state list and gives them to the
                // handler in one call.
                modificationHandler.update(
                    it
                        .map {
                            ProductItemFactory(it).create(it.state)
                        }
                )
            }
            .let(this::addDisposable)
    }


    fun setArgs(args: WantToReadCollectionDetailArgs) {
        // Stored for observers only; loading does not depend on it.
        argsLiveData.postValue(args)
    }

    fun applyFilters(filtersValues: V4SearchRequest.Filters) {
        // Only the filters change here; the collection id stays the one given to requestPage.
        filtersSubject.e(filtersValues)
    }

    fun requestPage(page: Int) {
        // Pairs with the latest filters and triggers a reload of the collection with that id.
        pageSubject.e(page)
    }

}
