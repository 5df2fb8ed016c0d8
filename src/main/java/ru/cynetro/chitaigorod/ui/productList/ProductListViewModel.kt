/*
 * Serves a paged product list whose source is chosen by the numeric type in ProductListArgs:
 * category, brand, search, personal recommendations or a collection. A Pager builds a
 * ProductPagingSource on each invalidation, and its cached Flowable is subscribed once in init and
 * posted into the pagingItems LiveData the screen observes. setArgs has to run before the first
 * load, because a load with no args returns an error result. Loading the first page also posts the
 * total count, may turn on the ChitAi flag and may fill an empty title. ModifiablePagingSource
 * pushes changed items back through updatePagingItems, which rewrites the current PagingData in
 * place.
 */
package ru.cynetro.chitaigorod.ui.productList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.map
import androidx.paging.rxjava3.cachedIn
import androidx.paging.rxjava3.flowable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.ui.catalog.BaseCatalogSectionViewModel
import listitems.ProductListItem
import navigation.ProductListArgs
import analytics.AnalyticsParams
import catalogsection.CatalogSection
import pagingconfig.defaultPagingConfig
import pagingsource.ModifiablePagingSource
import pagingsource.ModificationHandler
import app.productstate.ProductStateController as ProductStatesManager
import repository.CatalogRepository
import app.repository.RecommendedProductsRepository as ChitAiRepository
import app.repository.SearchRepository
import network.NetworkStateProvider
import app.repository.UserRepository
import analytics.AppAnalytics
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage

class ProductListViewModel(
    private val productStatesManager: ProductStatesManager,
    private val catalogRepository: CatalogRepository,
    private val chitAiRepository: ChitAiRepository,
    private val searchRepository: SearchRepository,
    private val networkStateProvider: NetworkStateProvider,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalytics,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) :
    BaseCatalogSectionViewModel<ProductListItem>
        (catalogRepository,
        searchRepository,
        productStatesManager,
        networkStateProvider,
        userRepository,
        appAnalyticsManager,
        CatalogSection.ProductListItemType.PRODUCT_LIST_ITEM,
        bookmarksAndSubscriptionsStorage){

    companion object

    /**
     * Starts false and is only set to true, on a first page whose total is above zero and whose
     * result is flagged isChitAi; nothing in this class sets it back to false.
     */
    private val chitAiEnabled = MutableLiveData<Boolean>(false)
    fun getChitAiEnabled() = chitAiEnabled

    /**
     * The factory makes a new source each time paging invalidates, and cachedIn keeps the loaded
     * pages for the life of viewModelScope, so later subscribers get the cached pages instead of
     * starting a new load.
     */
    private val productListItems: Flowable<PagingData<ProductListItem>> =
        Pager(config = defaultPagingConfig(), pagingSourceFactory = {
            ProductPagingSource(catalogRepository, getModificationHandler())
        }).flowable.cachedIn(viewModelScope)

    /**
     * Holds the latest PagingData emitted by the pager, and it is the value updatePagingItems
     * reads and replaces.
     */
    private val pagingItems = MutableLiveData<PagingData<ProductListItem>>()
    private var args: ProductListArgs? = null
    private val totalCount = MutableLiveData<Int>(0)

    init {
        // postValue lets emissions arrive on any thread; the subscription goes to addDisposable.
        productListItems.subscribe { items ->
            pagingItems.postValue(items)
        }.let(::addDisposable)
    }

    fun getTotalCount() = totalCount

    fun observePagingItems(): LiveData<PagingData<ProductListItem>> = pagingItems

    private val title = MutableLiveData<String>()
    fun getTitle() = title

    /**
     * The title is posted asynchronously, but args is assigned at once, so a load that starts
     * right after this call already sees the new args.
     */
    fun setArgs(args: ProductListArgs) {
        title.postValue(args.title)
        this.args = args
    }

    // Replaces each shown product with its updated version, matched by id
    private fun updatePagingItems(updatedItems: List<ProductListItem>) {
        // If nothing has been emitted yet, the update is dropped. Items that are not Product, or
        // have no stateful, or have no update with the same id, stay unchanged; for example, an
        // update for id 7 replaces only the shown product with id 7.
        pagingItems.value?.let { oldValue ->
            val newValue = oldValue.map { item ->
                (item as? ProductListItem.Product)?.stateful?.let { stateful ->
                    updatedItems.firstOrNull { update ->
                        (update as? ProductListItem.Product)?.stateful?.id == stateful.id
                    } ?: item
                } ?: item
            }
            pagingItems.postValue(newValue)
        }
    }

    /**
     * Declared inner so that loads read the view model's current args and post into title,
     * totalCount and chitAiEnabled.
     */
    inner class ProductPagingSource(
        private val catalogRepository: CatalogRepository,
        private val modificationHandler: ModificationHandler<ProductListItem>
    ) : ModifiablePagingSource<ProductListItem>(modificationHandler, ::updatePagingItems) {

        /**
         * Returning null makes every refresh start again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ProductListItem>): Int? = null

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ProductListItem>> {
            val page = params.key ?: 1
            // Args are read on every load, not when the source is built.
            val args = args ?: return Single.just(LoadResult.Error(Throwable("args are null")))
            // Every type except 5 reads ids[0], so ids must hold at least one entry for those
            // types.
            return when (args.type) {
                1 -> catalogRepository.productsByCategory(
                    page = page,
                    categoryId = args.ids[0]
                )
                2 -> catalogRepository.productsByBrand(
                    page = page,
                    brandId = args.ids[0]
                )
                // Types 3 and 4 run the same search and repack its products, totalPages and total
                // into a ProductList, so the rest of the chain handles every type the same way.
                3 -> searchRepository
                    .searchProducts(args.ids[0], page)
                    .map {
                        ProductList(
                            items = it.products,
                            totalPages = it.totalPages,
                            total = it.total
                        )
                    }
                4 -> searchRepository
                    .searchProducts(args.ids[0], page)
                    .map {
                        ProductList(
                            items = it.products,
                            totalPages = it.totalPages,
                            total = it.total
                        )
                    }
                // This type ignores ids; its result is flagged isChitAi so that the first page can
                // turn on chitAiEnabled.
                5 -> {
                    chitAiRepository
                        .chitAiProducts(page)
                        .doOnSuccess {
                            appAnalyticsManager.trackChitAi(ChitAiType.PERSONAL_RECOMMENDATION.title)
                        }
                        .map { it.apply { isChitAi = true } }
                }

                6 -> {
                    catalogRepository
                        .productsByCollection(page, args.ids[0].toIntOrNull() ?: 0)
                        .doOnSuccess {
                            appAnalyticsManager.trackChitAi(ChitAiType.SIMILAR_PRODUCTS.title)
                        }
                        .map { it.apply { isChitAi = true } }
                }
                else -> throw IllegalStateException("Unsupported type")
            }
                .subscribeOn(Schedulers.io())
                .doOnSuccess { productList ->
                    if (!productList.items.isNullOrEmpty()){
                        // Shown products are tracked only when the page has at least one item.
                        appAnalyticsManager.trackProductsShown(
                            productList.items, AnalyticsParams.ProductProperty.productProperties.name )
                    }
                }
                .map<LoadResult<Int, ProductListItem>> { list ->
                    val response = list.items ?: emptyList()
                    // Bookmark and subscription flags are read from storage at load time, so later
                    // changes reach the list only through updatePagingItems or a reload.
                    val data =
                        response.map {
                            ProductListItem.Product(
                                stateful = it.toStateful(
                                    isBookmarked = bookmarksAndSubscriptionsStorage.isBookmarked(it.id),
                                    isSubscribed = bookmarksAndSubscriptionsStorage.isSubscribed(it.id)
                                )
                            )
                        }
                    val items = mutableListOf<ProductListItem>()
                    // A first page with total 0 leaves totalCount and chitAiEnabled as they were,
                    // so an empty list keeps the count at its starting 0.
                    if (page == 1) {
                        val total = list.total ?: 0
                        if (total > 0) {
                            if (list.isChitAi) {
                                chitAiEnabled.postValue(true)
                            }
                            totalCount.postValue(total)
                        }
                        val product = data.firstOrNull()?.stateful?.entity
                        // An empty title from args is filled from the first product: types 1 and 2
                        // use its publisher, types 3 and 4 its authors, and types 5 and 6 leave
                        // the title unchanged.
                        if (product != null && args.title.isEmpty()) {
                            when (args.type) {
                                1 -> {
                                    title.postValue(product.publisher)
                                }
                                2 -> {
                                    title.postValue(product.publisher)
                                }
                                3 -> {
                                    title.postValue(product.authorsListString)
                                }
                                4 -> {
                                    title.postValue(product.authorsListString)
                                }
                            }
                        }
                    }
                    items.addAll(data)
                    // With totalPages 3, page 1 gives keys null and 2, page 2 gives 1 and 3, and
                    // page 3 gives 2 and null. A missing totalPages counts as 1, so only page 1
                    // loads. Errors from the repository or from this mapping become
                    // LoadResult.Error.
                    LoadResult.Page(
                        data = items,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page < (list.totalPages ?: 1)) page + 1 else null
                    )
                }
                .onErrorReturn { LoadResult.Error(it) }
        }
    }
}
