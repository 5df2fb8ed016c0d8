/*
 * Feeds a product list screen with paged products and the LiveData it observes: the items, the
 * toolbar title, the total count and whether the chit AI mark is shown. A single Pager creates
 * ProductPagingSource instances, and each load reads fragmentArgs set by applyArgs, so any load
 * made while it is still null returns an error result. Each load picks a repository call by
 * requestType, wraps the products as stateful items with bookmark and subscription flags, and on
 * page 1 also updates the count, the chit AI flag and the toolbar title. When the data source
 * reports locally changed items, updatePagingItems swaps them into the current PagingData.
 */
package app.productlist

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.catalog.list.ProductListItem
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import app.product.dialog.BasePagedProductsViewModel
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.RecommendedProductsRepository
import app.repository.ProductRepository
import app.repository.SearchRepository
import app.repository.UserRepository
import app.rx.AppSchedulers
import app.state.FeatureFlagsManager
import coroutines.PagingConfigHolder
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.ProductList

class ProductListViewModel(
  private val userRepository: UserRepository,
  private val productStatesManager: ProductStateController,
  private val productCompilationRepository: ProductRepository,
  private val chitAiRepository: RecommendedProductsRepository,
  private val searchRepository: SearchRepository,
  private val appAnalyticsManager: AppAnalyticsManager,
  private val bookmarksAndSubscriptionsStorage: BookmarkState,
  private val featureFlagsManager: FeatureFlagsManager,
) : BasePagedProductsViewModel<ProductListItem>(
  userRepository = userRepository,
  productStatesManager = productStatesManager,
  bookmarksAndSubscriptionsStorage = bookmarksAndSubscriptionsStorage,
  itemClass = BasePagedProductsViewModel.ItemClass.PRODUCT_LIST_ITEM
) {

  companion object

  /**
   * Stays null until applyArgs runs, and every page load reads it afresh.
   */
  private var fragmentArgs: ProductListFragmentArgs? = null

  /**
   * Once a type 6 load sets this to true, it is never reset here, so later pages go straight to
   * the annoy recommendation call.
   */
  var chitAiMode: Boolean = false

  /**
   * cachedIn keeps the paged stream cached in the ViewModel's scope, so anyone who subscribes
   * again gets the pages already loaded.
   */
  private val pagedItems: Flowable<PagingData<ProductListItem>> = Pager(
    config = PagingConfigHolder.pagingConfig,
    pagingSourceFactory = {
      ProductPagingSource(
        productCompilationRepository = productCompilationRepository,
        modificationHandler = diffsList
      )
    }
  ).flowable
    .cachedIn(viewModelScope)

  private val _pagingResult: MutableLiveData<PagingData<ProductListItem>> = MutableLiveData()

  val pagingResult: LiveData<PagingData<ProductListItem>>
    get() = _pagingResult

  private val _chitAiVisible: MutableLiveData<Boolean> = MutableLiveData(false)

  val chitAiVisible: MutableLiveData<Boolean>
    get() = _chitAiVisible

  private val _toolbarName: MutableLiveData<String> = MutableLiveData()

  val toolbarName: MutableLiveData<String>
    get() = _toolbarName

  private val _totalCount: MutableLiveData<Int> = MutableLiveData(0)

  val totalCount: MutableLiveData<Int>
    get() = _totalCount

  /**
   * The subscription made here is passed to addDisposable.
   */
  init {
    // Mirror the paged flow into LiveData
    pagedItems.subscribe {
      _pagingResult.value = it
    }.addDisposable()
  }

  /**
   * The toolbar title is set right away, even when it is empty. In that case the first loaded page
   * may replace it with a value taken from a product.
   */
  fun applyArgs(args: ProductListFragmentArgs) {
    _toolbarName.value = args.screenToolbarName
    fragmentArgs = args
  }

  // Replaces product items with their locally changed versions (matched by product id)
  private fun updatePagingItems(
    localChangedItems: List<ProductListItem>,
  ) {
    // When no PagingData has been emitted yet, nothing happens. Otherwise the mapped copy becomes
    // the new LiveData value.
    _pagingResult.value?.let { result ->
      result.map {
        when (it) {
          is ProductListItem.ProductItem -> {
            // A product item with no productStateful is left unchanged.
            val product = it.productStateful ?: return@map it
            // Items are matched by product id, and the first match wins, so any later duplicate
            // ids in localChangedItems are ignored.
            val changedProduct: ProductListItem? = localChangedItems.firstOrNull {
              var changed = false
              if (it is ProductListItem.ProductItem)
                changed = product.id == it.productStateful?.id
              changed
            }
            changedProduct ?: it
          }
          else -> {
            it
          }
        }
      }?.let { _pagingResult.value = it }

    }
  }

  /**
   * As an inner class it reads the outer fragmentArgs, chitAiMode, searchRepository,
   * chitAiRepository and the analytics manager.
   */
  inner class ProductPagingSource(
    private val productCompilationRepository: ProductRepository,
    private val modificationHandler: ModificationHandler<ProductListItem>
  ) : SimilarItemsDataSource<ProductListItem>(
    modificationHandler = modificationHandler,
    sendLocalChangedItems = { updatePagingItems(it) }
  ) {
    // Returning null makes a refresh start over with a null key, which the load treats as page 1.
    override fun getRefreshKey(state: PagingState<Int, ProductListItem>): Int? =
      null

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ProductListItem>> {
      // Pages are numbered from 1.
      val page = params.key ?: 1
      val args = fragmentArgs.let { args ->
        if (args == null) {
          return Single.just(LoadResult.Error(Throwable("args are null")))
        } else args
      }

      // Type 2 reads productRequestArgs[1], so that array needs at least two entries. Types 1, 3,
      // 4 and 6 read index 0, and type 5 reads none. For any other type, error() throws from
      // loadSingle itself rather than returning LoadResult.Error.
      val singleLoader = when (args.requestType) {
        1 -> productCompilationRepository.getBooksOfPublisher(page, args.productRequestArgs[0])
        2 -> productCompilationRepository.getBookSeriesOfPublisher(
          page,
          args.productRequestArgs[1]
        )
        // Types 3 and 4 make the same search call and repack its products, total pages and total
        // into a ProductList.
        3 -> searchRepository.searchAuthorByUrl(args.productRequestArgs[0], page).map {
          return@map ProductList(
            items = it.products,
            totalPages = it.totalPages,
            total = it.total
          )
        }
        4 -> searchRepository.searchAuthorByUrl(args.productRequestArgs[0], page).map {
          return@map ProductList(
            items = it.products,
            totalPages = it.totalPages,
            total = it.total
          )
        }
        5 -> chitAiRepository.getRecommendedProducts(page)
          .doOnSuccess {
            appAnalyticsManager.trackListCategory(ChitAiType.PERSONAL_RECOMMENDATION.title)
          }
          .map {
            // This mark later makes page 1 show the chit AI flag.
            it.isChitAi = true
            return@map it
          }
        6 -> {
          // A product id that is not a number falls back to 0.
          val id = args.productRequestArgs[0].toIntOrNull() ?: 0
          val recs = if (chitAiMode) {
            productCompilationRepository.getRecommendedByProductAnnoy(page, id)
          } else {
            productCompilationRepository.getRecommendedByProduct(page, id)
              .doOnSuccess {
                // This is the fallback for type 6. Suppose page 1 returns no items and the feature
                // flag is on. chitAiMode becomes true, the flatMap then asks
                // getRecommendedByProductAnnoy(1, id) for the same page, and page 2 takes the
                // branch above directly.
                if (page == 1 && it.items.isNullOrEmpty()) {
                  if (featureFlagsManager.isEnabled("recommend_product_annoy_ANDROID")) {
                    chitAiMode = true
                  }
                }
              }
              .flatMap { pageData ->
                if (chitAiMode) {
                  productCompilationRepository.getRecommendedByProductAnnoy(page, id)
                } else {
                  Single.just(pageData)
                }
              }
          }
          // Whichever source was used, the result is marked as chit AI.
          recs.doOnSuccess {
              appAnalyticsManager.trackListCategory(ChitAiType.SIMILAR_PRODUCTS.title)
            }.map {
              it.isChitAi = true
              return@map it

            }
        }
        else -> error("Unsupported type")
      }

      // The repository call is subscribed on the io scheduler.
      return singleLoader
        .subscribeOn(AppSchedulers.io())
        // the page's LiveData (chit AI mark, total, toolbar name) is set below, on the main thread only
        .observeOn(AppSchedulers.main())
        .doOnSuccess { productList ->
          if (productList.items?.isNotEmpty() == true) {
            appAnalyticsManager.trackProductList(productList.items, "productProperties")
          }
        }
        .map<LoadResult<Int, ProductListItem>> { productList ->
          val data =
            productList.items.orEmpty().map { p -> ProductListItem.ProductItem(
              p.toStateful(
                isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(p.id),
                isInSubscription = bookmarksAndSubscriptionsStorage.isInSubscriptions(p.id)
                 )) }
          // The flag is only ever set to true here, so a later list that is not chit AI does not
          // hide it again.
          if (page == 1 && (productList.total ?: 0) > 0) {
            if (productList.isChitAi) {
              chitAiVisible.value = true
            }

          }
          // When the total is null or 0, totalCount keeps its previous value.
          if (page == 1 && (productList.total ?: 0) > 0)
            totalCount.value = (productList.total ?: 0)

          // Without a passed toolbar title, take it from the first product
          if (page == 1) {
            data.firstOrNull()?.let { data ->
              if (data is ProductListItem.ProductItem) {
                val entity = (data.productStateful?.entity)
                if (entity != null && args.screenToolbarName.isEmpty()) {
                  // Types 3 and 4 take the product's author string, and types 1 and 2 take its
                  // publisher. Types 5 and 6 keep an empty title.
                  if (args.requestType == 4 || args.requestType == 3) {
                    toolbarName.value = entity.authorsListString
                  } else if (args.requestType == 2 || args.requestType == 1) {
                    toolbarName.value = entity.publisher
                  }
                }

              }
            }

          }

          val items: List<ProductListItem> = mutableListOf<ProductListItem>().apply {
            addAll(data)
          }

          // For example, with totalPages 3, page 1 gives prevKey null and nextKey 2, and page 3
          // gives nextKey null. A null totalPages counts as 1, so only one page loads.
          LoadResult.Page(
            data = items,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (page < (productList.totalPages ?: 1)) page + 1 else null
          )
        }
        .onErrorReturn { LoadResult.Error(it) }
    }
  }
}
