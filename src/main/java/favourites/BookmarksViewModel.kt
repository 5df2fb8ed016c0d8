/*
 * Runs the bookmarks list: a Pager builds BookmarksPagingSource pages from the product-state
 * controller, and each emitted PagingData is reposted to LiveData for the view. Item actions call
 * the controller, map the returned LoadResult to a buy-button state or an error, and record
 * changed or removed items in a shared ModificationHandler. When a paging source reports locally
 * modified items through onPageLoaded, updatePagingItems patches the currently shown PagingData
 * instead of reloading. The same ModificationHandler instance goes to every paging source, and
 * pagingSource always holds the most recently created one.
 */
package favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.filter
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.catalog.list.ProductListItem
import app.extensions.toParsedError
import app.listsync.LocallyModifiedDataSource
import app.listsync.ModificationHandler
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.rx.AppSchedulers
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import coroutines.PagingConfigHolder
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.BookmarksData
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class BookmarksViewModel(
    private val productStatesManager: ProductStateController,
    private val resourcesRepository: ResourcesRepository,
    private val userRepository: UserRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
) : BaseViewModel() {

    private val emptyResult = SingleLiveEvent<Empty>()
    private val results = SingleLiveEvent<LoadResult<*>>()
    /**
     * Starts false and is set only from page 1 of a load, so it reflects whether that page
     * returned any product.
     */
    private val hasBookmarks = MutableLiveData(false)
    /**
     * Shared log of locally changed and removed items, passed to every paging source that
     * createPagingSource builds.
     */
    private val modifications = ModificationHandler<ProductListItem>()

    /**
     * Null until the Pager first calls createPagingSource, so invalidatePaging does nothing before
     * then.
     */
    private var pagingSource: LocallyModifiedDataSource<ProductListItem>? = null
    private val pagingData = MutableLiveData<PagingData<ProductListItem>>()
    /**
     * cachedIn ties the loaded pages to viewModelScope; the factory reference makes each
     * invalidation build a fresh source through createPagingSource.
     */
    private val pagingDataFlow = Pager(
        config = PagingConfigHolder.pagingConfig,
        pagingSourceFactory = ::createPagingSource
    ).flowable.cachedIn(viewModelScope)

    init {
        // Subscribed once for the ViewModel's lifetime, and the subscription is handed to the base
        // class through addDisposable.
        pagingDataFlow.subscribe(::postPagingState).addDisposable()
    }

    private fun postPagingState(state: PagingData<ProductListItem>) {
        // postValue lets the flowable emit from any thread; this stored value is what
        // updatePagingItems later reads back and patches.
        pagingData.postValue(state)
    }

    fun getHasBookmarks(): LiveData<Boolean> = hasBookmarks
    fun getResults(): LiveData<LoadResult<*>> = results
    fun getPagingData(): LiveData<PagingData<ProductListItem>> = pagingData

    /**
     * The screen must call this to start receiving state changes, and each call adds another
     * subscription. Every emitted list is written item by item into the modification log on the
     * main thread.
     */
    fun observeBookmarkChanges() {
        val disposable = productStatesManager.observeProductStates()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe { refreshItemStates(it) }
        disposable.addDisposable()

    }

    /**
     * Marks the item LOADING as soon as the request is subscribed, then passes each result to
     * handleAddResult, which sets the final button state.
     */
    fun addToBookmarks(favouriteItem: ProductStateful) {
        observeResult(
            requestAddBookmark(favouriteItem).doOnSubscribe {
                showLoading(
                    favouriteItem,
                    it
                )
            },
        ) { handleAddResult(favouriteItem, it) }
    }

    /**
     * Unlike adding, no loading state is shown here; each result goes to handleRemoveResult.
     */
    fun removeFromBookmarks(favouriteItem: ProductStateful) {
        observeResult(
            requestRemoveBookmark(favouriteItem)
        ) { handleRemoveResult(favouriteItem, it) }
    }

    /**
     * Makes the current source reload; the reload starts again from page 1 because getRefreshKey
     * returns null.
     */
    fun invalidatePaging() {
        pagingSource?.invalidate()
    }

    /**
     * A Success carrying true drops the item locally; a Success carrying false and any Failure
     * both show the same delete-failed message. Loading and Initial change nothing, and the cast
     * expects Success data to be a Boolean.
     */
    private fun handleDeleteResult(favouriteItem: ProductStateful, it: LoadResult<*>) {
        when (it) {
            is LoadResult.Success ->
                if (it.data as Boolean) notifyItemRemoved(favouriteItem) else getMutableErrors().value =
                    resourcesRepository.getStringById(R.string.product_delete_failed)

            is LoadResult.Failure ->
                getMutableErrors().value =
                    resourcesRepository.getStringById(R.string.product_delete_failed)

            is LoadResult.Loading, is LoadResult.Initial -> Unit
        }
    }

    fun deleteBookmark(favouriteItem: ProductStateful) {
        // Tags the entity with the bookmark list name before the request is built, as both request
        // helpers also do.
        favouriteItem.entity.setAnalyticListFields("bookmark", "")
        observeResult(
            productStatesManager.removeBookmark(favouriteItem).applySingleSchedulers()
        ) { handleDeleteResult(favouriteItem, it) }
    }

    /**
     * The request sent is the controller's addToCart with a quantity of 1, and its Boolean result
     * feeds mapToAddedButton.
     */
    private fun requestAddBookmark(item: ProductStateful): Single<Boolean> {
        item.entity.setAnalyticListFields("bookmark", "")
        return productStatesManager.addToCart(item, 1)
    }

    /**
     * The request sent is the controller's addSubscription for the item; a true result moves the
     * button to IS_WAITING.
     */
    private fun requestRemoveBookmark(item: ProductStateful): Single<Boolean> {
        item.entity.setAnalyticListFields("bookmark", "")
        return productStatesManager.addSubscription(item)
    }

    /**
     * Each item is written with the state it already carries, so the log follows the controller's
     * latest state for every emitted product.
     */
    private fun refreshItemStates(states: List<ProductStateful>) {
        states.forEach { updateItemState(it, it.state) }
    }

    private fun showLoading(item: ProductStateful, disposable: Disposable) {
        updateItemState(item, BuyButtonState.LOADING)
    }

    /**
     * changeProductState builds the item with the new state, and addItem records that copy in the
     * shared modification log.
     */
    private fun updateItemState(item: ProductStateful, newState: BuyButtonState) {
        modifications.addItem(ProductListItem.ProductItem(item.changeProductState(newState)))
    }

    /**
     * Wrapped as a ProductItem so updatePagingItems can match it against shown rows through
     * areItemsTheSame.
     */
    private fun notifyItemRemoved(favouriteItem: ProductStateful) {
        modifications.removeItem(ProductListItem.ProductItem(favouriteItem))
    }

    /**
     * Loading is ignored, so the LOADING state set in addToBookmarks stays until a final result
     * arrives.
     */
    private fun handleAddResult(item: ProductStateful, result: LoadResult<*>) {
        if (result is LoadResult.Loading) {
            return
        }
        handleAddState(item, mapToAdd(result))
    }

    private fun handleAddState(item: ProductStateful, result: LoadResult<*>) {
        // The argument to getOrDefault is the entity's own state, computed with whether the item
        // is in subscriptions.
        updateItemState(
            item,
            mapToAddedButton(result).getOrDefault(
                item.getEntityProductState(bookmarksAndSubscriptionsStorage.isInSubscriptions(item.id))
            )
        )
        // Example: Success(true) gives ADDED_TO_CART. Success(false) becomes a Failure in
        // mapToAddedButton, so the fallback state is used, yet no message is posted because this
        // check sees the Success that mapToAdd returned.
        if (result is LoadResult.Failure) {
            getMutableErrors().postValue(result.message)
        }
    }

    /**
     * Copies the result case for case into a LoadResult<Any?>, with Failure keeping only the
     * throwable.
     */
    private fun mapToAdd(result: LoadResult<*>): LoadResult<Any?> = when (result) {
        is LoadResult.Success -> LoadResult.success(result.data)
        is LoadResult.Failure -> LoadResult.failure(result.throwable)
        is LoadResult.Loading -> LoadResult.loading()
        is LoadResult.Initial -> LoadResult.Initial()
    }

    /**
     * Only a Success carrying true yields ADDED_TO_CART; a Success carrying false becomes a
     * Failure holding an IllegalStateException without a message.
     */
    private fun mapToAddedButton(result: LoadResult<*>): LoadResult<BuyButtonState> = when (result) {
        is LoadResult.Success -> {
            val isSuccess = result.data as Boolean

            if (isSuccess) LoadResult.success(BuyButtonState.ADDED_TO_CART)
            else LoadResult.failure(IllegalStateException())
            }

        is LoadResult.Failure -> LoadResult.failure(result.throwable)
        is LoadResult.Loading -> LoadResult.loading()
        is LoadResult.Initial -> LoadResult.Initial()
    }

    /**
     * Success(true) sets IS_WAITING and Success(false) does nothing. Failure shows the parsed
     * error message and Loading is ignored. An Initial result reaches the throw in the first
     * block.
     */
    private fun handleRemoveResult(item: ProductStateful, result: LoadResult<*>) {
        if ((result !is LoadResult.Loading) && (result !is LoadResult.Failure)) {
            if (result is LoadResult.Success) {
                val isSuccess = result.data as Boolean
                if (isSuccess) {
                    updateItemState(item, BuyButtonState.IS_WAITING)
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        if (result !is LoadResult.Loading) {
            if (result is LoadResult.Failure) {
                val throwable = result.throwable
                getMutableErrors().value = throwable.toParsedError().message
            } else if (result !is LoadResult.Success) {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Called by the Pager for the first load and after every invalidation; the reference is kept
     * so invalidatePaging reaches the newest source.
     */
    private fun createPagingSource(): PagingSource<Int, ProductListItem> {
        val source = BookmarksPagingSource(productStatesManager, modifications)
        pagingSource = source
        return source
    }

    /**
     * Inner so it can post hasBookmarks and read the bookmark storage of the enclosing ViewModel;
     * onPageLoaded is given to the base class as its callback.
     */
    inner class BookmarksPagingSource(
        private val productStatesManager: ProductStateController,
        private val modificationHandler: ModificationHandler<ProductListItem>,
    ) : LocallyModifiedDataSource<ProductListItem>(modificationHandler, ::onPageLoaded) {

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ProductListItem>> {
            // A null key marks the initial load or a refresh and maps to page 1.
            val page = params.key ?: 1
            // The first-page check runs before mapping, and any error becomes a LoadResult.Error,
            // so Paging shows an error state instead of the stream ending.
            return productStatesManager.loadBookmarks(page)
                .subscribeOn(AppSchedulers.computation())
                .doOnSuccess { processFirstPage(page, it) }
                .map { mapBookmarksPage(page, it) }
                .onErrorReturn(::mapPageError)
                .applySingleSchedulers()
        }

        /**
         * Returning null makes every refresh restart from page 1 rather than near the visible
         * position.
         */
        override fun getRefreshKey(state: PagingState<Int, ProductListItem>): Int? = null

        private fun processFirstPage(page: Int, data: BookmarksData) {
            // Only page 1 decides this, and it sets the flag to whether that page has any
            // products.
            if (page == 1) {
                val hasBookmarks = data.available?.products?.isNotEmpty() == true ||
                    data.notAvailable?.products?.isNotEmpty() == true
                this@BookmarksViewModel.hasBookmarks.postValue(hasBookmarks)
            }
        }

        private fun mapBookmarksPage(
            page: Int,
            response: BookmarksData,
        ): PagingSource.LoadResult<Int, ProductListItem> {
            // Missing product groups count as empty, and each product's bookmark and subscription
            // flags are read from the shared storage at mapping time.
            val available = (response.available?.products
                ?: emptyList()).map {
                it.toStateful(
                    bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                    bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id),
                )
            }
            val notAvailable = (response.notAvailable?.products
                ?: emptyList()).map {
                it.toStateful(
                    bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                    bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id),
                )
            }
            // Available products come before unavailable ones on each page. Example: page 2 of
            // totalPages 3 gives prevKey 1 and nextKey 3, while page 3 gives nextKey null, which
            // ends the list.
            return PagingSource.LoadResult.Page(
                data = (available + notAvailable)
                    .map { ProductListItem.ProductItem(it) },
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < response.totalPages) page + 1 else null
            )
        }

        private fun mapPageError(it: Throwable): PagingSource.LoadResult<Int, ProductListItem> =
            PagingSource.LoadResult.Error(it)

    }

    private fun onPageLoaded(it: LocallyModifiedDataSource.LocallyModifiedItems<ProductListItem>) {
        updatePagingItems(it.updatedItems, it.removedItems)
    }

    // Applies locally changed and removed items to the currently shown paging data.
    private fun updatePagingItems(
        localChangedItems: List<ProductListItem>,
        localRemovedItems: List<ProductListItem>,
    ) {
        // Nothing is patched until a first PagingData has been posted.
        val currentState = pagingData.value ?: return
        // Each shown product is replaced by the first changed item that areItemsTheSame matches,
        // so its new button state appears without a reload. Rows that are not a ProductItem pass
        // through unchanged.
        currentState
            .map { item ->
                val productStateful = (item as? ProductListItem.ProductItem)?.productStateful
                productStateful?.let { data ->
                    localChangedItems.find {
                        (it as? ProductListItem.ProductItem)?.productStateful?.areItemsTheSame(
                            data
                        ) == true
                    }
                } ?: item
            }
            .filter {
                // Non-product rows are always kept, and a product is dropped if any removed item
                // matches it. For example, after a successful deleteBookmark the removed
                // ProductItem filters that row out.
                val productStateful =
                    (it as? ProductListItem.ProductItem)?.productStateful ?: return@filter true
                localRemovedItems.none { removedItem ->
                    (removedItem as? ProductListItem.ProductItem)?.productStateful?.areItemsTheSame(
                        productStateful
                    ) == true
                }
            }
            .let { pagingData.postValue(it) }
    }
}
