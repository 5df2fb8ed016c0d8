/*
 * Drives the screen that shows one want-to-read collection as a paged product list. The collection
 * id and the filters arrive through two subjects; once both have a value, combineLatest copies
 * them into plain fields and invalidates the current paging source, whose loads read those fields.
 * The pager output is observed forever and reposted into pagingDataLiveData for the UI. Buy-state
 * edits and product-state streams are passed to one shared ModificationHandler, and every paging
 * source is built with that handler and with updatePagingItems as its callback.
 */
package app.wanttoread2

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map
import app.product.dialog.BasePagedProductsViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import app.listsync.ModificationHandler
import app.listsync.SimilarItemsDataSource
import coroutines.PagingConfigHolder
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController as ProductStatesManager
import app.repository.UserRepository
import app.repository.WantToReadRepository
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.WantToReadCollectionDetail
import ru.cynetro.chitaigorod.data.model.WantToReadFilter
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers
import io.reactivex.schedulers.Schedulers
import product.list.BuyButtonState

public class WantToReadCollectionDetailViewModel(
    private val wantToReadCollectionsRepository: WantToReadRepository,
    private val productStatesManager: ProductStatesManager,
    private val appAnalyticsManager: AppAnalyticsManager,
    userRepository: UserRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : BasePagedProductsViewModel<WantToReadItem>(
        userRepository,
        productStatesManager,
        BasePagedProductsViewModel.ItemClass.PRODUCT_STATEFUL,
        bookmarksAndSubscriptionsStorage
) {

    /**
     * The title is posted whenever a loaded page carries one.
     */
    private val titleLiveData = MutableLiveData<LoadResult<String>>()
    private val filtersLiveData = MutableLiveData<LoadResult<List<WantToReadFilter>>>()

    /**
     * This subject has no initial value, so combineLatest emits nothing until setCollectionId is
     * called; the filters start as EMPTY, so one id is enough.
     */
    private val collectionIdSubject = BehaviorSubject.create<Int>()
    private val filtersSubject = BehaviorSubject.createDefault(V4SearchRequest.Filters.EMPTY)

    private val detailLiveData = MutableLiveData<WantToReadCollectionDetailFragmentArgs>()

    private val pagingDataLiveData = MutableLiveData<PagingData<WantToReadItem>>()

    // Set once the pager has created its first paging source
    private var pagingSource: CollectionDetailPagingSource? = null

    /**
     * The same handler instance is given to every paging source the pager creates.
     */
    private val modificationHandler = ModificationHandler<WantToReadItem>()
    /**
     * These mirror the latest combined values; loadSingle reads them when a load runs, and both
     * are null before the first emission.
     */
    private var collectionId: Int? = null
    private var filters: V4SearchRequest.Filters? = null

    /**
     * The factory runs again after each invalidate and records the new source, so the next filter
     * change invalidates the live one. cachedIn keeps the loaded pages for the lifetime of
     * viewModelScope.
     */
    private val pagingFlow = Pager(PagingConfigHolder.getPagingConfig()) {
        CollectionDetailPagingSource(wantToReadCollectionsRepository, modificationHandler)
            .also { pagingSource = it }
    }
        .liveData
        .cachedIn(viewModelScope)

    /**
     * For example, setCollectionId(5) emits (5, EMPTY), and a later setFilters(f) emits (5, f).
     */
    private val filtersAndIdObservable: Observable<Pair<Int, V4SearchRequest.Filters>> = Observable.combineLatest(
        collectionIdSubject,
        filtersSubject,
        { t1: Int, t2: V4SearchRequest.Filters -> Pair(t1, t2) }
    )

    private val pagingObserver = Observer<PagingData<WantToReadItem>> { onPagingStateChanged(it) }

    /**
     * A ViewModel has no lifecycle owner, so the pager is observed with observeForever, and
     * onCleared removes that observer.
     */
    init {
        filtersAndIdObservable
            .applyObservableSchedulers()
            .subscribe(::onCollectionFilterChanged)
            .addDisposable()
        pagingFlow.observeForever(pagingObserver)
    }

    override fun onCleared() {
        pagingFlow.removeObserver(pagingObserver)
        super.onCleared()
    }

    /**
     * The fields are set before invalidate, so the replacement source loads with the new id and
     * filters; while no source exists yet, nothing is invalidated and the next load reads the
     * fields.
     */
    private fun onCollectionFilterChanged(pair: Pair<Int, V4SearchRequest.Filters>) {
        collectionId = pair.first
        filters = pair.second
        pagingSource?.invalidate()
    }

    private fun onPagingStateChanged(state: PagingData<WantToReadItem>) {
        pagingDataLiveData.postValue(state)
    }

    // Replaces loaded items by the locally changed ones with the same product id
    private fun updatePagingItems(localChangedItems: List<WantToReadItem>) {
        // Nothing is patched before the first data arrives. For example, loaded ids [1, 2, 3] with
        // a changed item for id 2 become [1, 2', 3]; when several changed items share an id, the
        // first one wins.
        val current = pagingDataLiveData.value ?: return
        val updated = current.map {
            when (it) {
                is StatefulItem -> {
                    // Entries without a product are kept as they are.
                    val product = it.productStateful ?: return@map it
                    val newItem = localChangedItems
                        .firstOrNull { found -> found is StatefulItem && found.productStateful?.id == product.id }
                    newItem ?: it
                }
                else -> it
            }
        }
        pagingDataLiveData.postValue(updated)
    }

    public fun getCollectionId(): Int? {
        return collectionId
    }

    public fun getFilters(): V4SearchRequest.Filters? {
        return filters
    }

    public fun getFiltersLiveData(): LiveData<LoadResult<List<WantToReadFilter>>> {
        return filtersLiveData
    }

    public fun getTitleLiveData(): LiveData<LoadResult<String>> {
        return titleLiveData
    }

    public fun getPagingDataLiveData(): LiveData<PagingData<WantToReadItem>> {
        return pagingDataLiveData
    }

    /**
     * The subjects do not drop repeated values, so sending the same id again still invalidates the
     * source and reloads.
     */
    public fun setCollectionId(collectionId: Int) {
        collectionIdSubject.onNext(collectionId)
    }

    public fun setArgs(args: WantToReadCollectionDetailFragmentArgs) {
        detailLiveData.value = args
    }

    public fun setFilters(filtersValues: V4SearchRequest.Filters) {
        filtersSubject.onNext(filtersValues)
    }

    /**
     * The changed item goes to the handler instead of editing the loaded pages here.
     */
    override fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        modificationHandler.addItem(ProductStateChanger(item).changeState(newState))
    }

    override fun observeCartDiffs() {
        productStatesManager.observeProductStates()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each list of product states is handled on the main thread.
                    this.mapProductStates(it)
                }
                .addDisposable()
    }

    private fun mapProductStates(list: List<ProductStateful>) {
        // Each product is rewrapped with its own current state, so updatePagingItems can match the
        // entries by product id.
        val changedList = list.map { ProductStateChanger(it).changeState(it.state) }
        modificationHandler.addItems(changedList)
    }

    /**
     * The source is an inner class because it reads collectionId and filters and posts the title
     * to the outer view model.
     */
    public inner class CollectionDetailPagingSource(
        private val wantToReadCollectionsRepository: WantToReadRepository,
        private val modificationHandler: ModificationHandler<WantToReadItem>
    ) : SimilarItemsDataSource<WantToReadItem>(modificationHandler, {
       updatePagingItems(it)
    }) {

        override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, WantToReadItem>> {
            // Page keys start at 1, and the initial load has no key.
            val page = params.key ?: 1
            // Without a collection the load returns an Error result rather than throwing.
            val id = collectionId ?: return Single.just(
                PagingSource.LoadResult.Error(Throwable("Collection wasn't set"))
            )
            // The side effects run before the mapping, and any error becomes an Error result, so
            // the Single itself never fails.
            return wantToReadCollectionsRepository.getWantToReadCollectionDetail(id, page, filters)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { onDetailLoaded(it) }
                .map { toPageResult(page, it) }
                .onErrorReturn { toErrorResult(it) }
        }

        override fun getRefreshKey(state: PagingState<Int, WantToReadItem>): Int? {
            // With no refresh key, every refresh starts again from page 1.
            return null
        }

        // This runs for every loaded page, so analytics are tracked and the title is posted once
        // per page.
        private fun onDetailLoaded(detail: WantToReadCollectionDetail) {
            detail.title?.let { appAnalyticsManager.trackListCategory(it) }

            if (!detail.books.isNullOrEmpty()) {
                appAnalyticsManager.trackProductList(
                    detail.books!!,
                    "productProperties",
                    articleName = detail.title
                )
            }

            detail.title?.let {
                titleLiveData.postValue(app.state.LoadResult.success(it))
            }
        }

        // Each book is marked with its bookmark and subscription membership at load time. With
        // totalPages 3, page 1 gives prev null and next 2, and page 3 gives prev 2 and next null.
        // A missing total counts as 1, so no next page is requested.
        private fun toPageResult(i: Int, response: WantToReadCollectionDetail): PagingSource.LoadResult<Int, WantToReadItem> {
            val books = response.books ?: emptyList()
            val list = books.map { StatefulItem(it.toStateful(
                bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id)
            )) }
            val totalPages = response.totalPages ?: 1
            return PagingSource.LoadResult.Page(
                data = list,
                prevKey = if (i == 1) null else i.minus(1),
                nextKey = if (i < totalPages) i.plus(1) else null
            )
        }

        private fun toErrorResult(it: Throwable): PagingSource.LoadResult<Int, WantToReadItem> {
            return PagingSource.LoadResult.Error(it)
        }
    }
}
