/*
 * Loads a named compilation page by page from FocusCollectionsRepository through an RxJava Paging
 * 3 Pager, and exposes the pages and the compilation title as LiveData. setCompilation must be
 * called before the first load; until then each load returns an error result. The Pager stream is
 * cached in viewModelScope and subscribed once in init, and each emission is posted into
 * pagedItems. updatePagingItems later rewrites pagedItems with changed products. Each successful
 * page also posts the focus collection and the title and reports analytics events.
 */
package ru.cynetro.chitaigorod.ui.compilation

import analytics.AnalyticsSource
import analytics.AppAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.observable
import catalogitem.CatalogItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.NetworkStateProvider
import paging.ModificationHandler
import paging.PagedRequestHandler
import pagingconfig.PagingConfigs
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController as ProductStatesManager
import repository.CatalogRepository
import repository.FocusCollectionsRepository
import app.repository.SearchRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.remote.response.FocusCollectionData
import ru.cynetro.chitaigorod.ui.catalog.BaseCatalogSectionViewModel
import viewtype.ItemViewType

class CompilationViewModel(
    private val focusCollectionsRepository: FocusCollectionsRepository,
    private val productStatesManager: ProductStatesManager,
    private val catalogRepository: CatalogRepository,
    private val searchRepository: SearchRepository,
    private val networkStateProvider: NetworkStateProvider,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalytics,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : BaseCatalogSectionViewModel<CatalogItem>(
    catalogRepository,
    searchRepository,
    productStatesManager,
    networkStateProvider,
    userRepository,
    appAnalyticsManager,
    ItemViewType.Type.PRODUCT_LIST_ITEM,
    bookmarksAndSubscriptionsStorage
) 
{

    private val compilationTitle = MutableLiveData<String>()
    private val focusCollection = MutableLiveData<FocusCollectionData>()
    private val pagedItems = MutableLiveData<PagingData<CatalogItem>>()

    /**
     * Each time the Pager needs a source, it calls this factory and builds a fresh
     * CompilationPagingSource. cachedIn lets later collectors share the loaded PagingData instead
     * of loading it again.
     */
    private val compilationItems: Observable<PagingData<CatalogItem>> = Pager(PagingConfigs.default()) {
        CompilationPagingSource(focusCollectionsRepository, modificationHandler())
    }
        .observable
        .cachedIn(viewModelScope)

    val pages: LiveData<PagingData<CatalogItem>> get() = pagedItems

    val title: LiveData<String> get() = compilationTitle

    /**
     * The paging source reads this at each load rather than capturing it. Calling setCompilation
     * does not invalidate the source, so it only affects loads made after the call.
     */
    private var compilation: String? = null

    fun setCompilation(compilation: String) {
        this.compilation = compilation
    }

    /**
     * Passes updatePagingItems to the base handler as its callback for changed items.
     */
    inner class CompilationPagingSource(private val focusCollectionsRepository: FocusCollectionsRepository, private val modificationHandler: ModificationHandler<CatalogItem>) : PagedRequestHandler<CatalogItem>(modificationHandler,{ items -> updatePagingItems(items)}) {
        override fun load(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, CatalogItem>> {
            // The initial load has a null key, so it starts at page 1; page numbers begin at 1.
            val pageNumber = params.key ?: 1
            return compilation
                ?.let {
                    focusCollectionsRepository
                        .loadCompilation(it, pageNumber)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess { compilationResp ->
                            val list = compilationResp.items
                            // The product list is tracked only when the page has products; a null
                            // or empty list is skipped.
                            if (!list.isNullOrEmpty()) {
                                appAnalyticsManager.trackProductList(
                                    compilationResp.items,
                                    AnalyticsSource.Source.compilation.name
                                )

                            }
                        }
                        .map {
                            // postValue is used because this step may run off the main thread
                            // after subscribeOn(io).
                            focusCollection.postValue(it)
                            compilationTitle.postValue(it.name ?: "")
                            it.name?.let { name -> appAnalyticsManager.trackCompilationView(name) }
                            // Keys come from the page number and totalPages, and a null totalPages
                            // counts as 1. For example, with 3 total pages, page 1 gives prev null
                            // and next 2, and page 3 gives prev 2 and next null. Each product is
                            // wrapped with its current bookmark and subscription flags.
                            PagingSource.LoadResult.Page(
                                data = it.items?.map { product ->
                                        CatalogItem.Product(product.toStateful(bookmarksAndSubscriptionsStorage.isBookmarked(product.id), bookmarksAndSubscriptionsStorage.isSubscribed(product.id)))
                                    }.orEmpty(),
                                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                                nextKey = if (pageNumber >= (it.totalPages ?: 1)) null else pageNumber + 1
                            )
                        }
                        .onErrorReturn { PagingSource.LoadResult.Error(it) }
                }
                ?: Single.just(PagingSource.LoadResult.Error(Throwable("Compilation wasn't submit")))
        }

        // A null refresh key makes every refresh restart from page 1.
        override fun getRefreshKey(state: PagingState<Int, CatalogItem>): Int? = null
    }

    init {
        // Registered with addDisposable so that the base view model can dispose of the
        // subscription.
        val disposable: Disposable = compilationItems.subscribe { pagedItems.postValue(it) }
        addDisposable(disposable)
    }
    

    // Replaces products in the current paging data with their updated versions matched by id
    private fun updatePagingItems(items : List<CatalogItem>){
        // Does nothing until the Pager has posted some data. Each product is replaced by the first
        // incoming item with the same stateful id. Products that have no match, or no stateful,
        // are kept unchanged.
        pagedItems.value?.let { oldList ->
            val resList = oldList.map { item ->
                if(item is CatalogItem.Product && item.stateful != null){
                    items.find { (it as? CatalogItem.Product)?.stateful?.id == item.stateful!!.id} ?: item
                }
                else item
            }
            resList?.let { pagedItems.postValue(it) }
        }
    }

}
