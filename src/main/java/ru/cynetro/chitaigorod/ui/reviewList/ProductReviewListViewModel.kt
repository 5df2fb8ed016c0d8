/*
 * Backs the product review list screen. It serves paged reviews, the sort options, whether the
 * user may write a review, and like/dislike results, exposing each as LiveData. The sort list is
 * fetched once at construction, and its first entry becomes the current sort. Each paging source
 * reads productId and sort when it loads rather than when it is built. setProductId must therefore
 * be called before the first load, and a sort change only shows after the paging data is
 * refreshed. Actions that need a signed-in user raise authRequiredEvent instead of calling the
 * repository.
 */
package ru.cynetro.chitaigorod.ui.reviewList

import adapter.ReviewListItem
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import app.extensions.toParsedError
import app.repository.ReviewRepository
import app.repository.UserRepository
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import coroutines.NetworkState
import coroutines.PagingConfigHolder
import io.reactivex.Single
import io.reactivex.functions.Consumer
import ru.cynetro.chitaigorod.data.model.Review
import ru.cynetro.chitaigorod.data.model.ReviewSort
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.ReviewsData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import io.reactivex.schedulers.Schedulers

class ProductReviewListViewModel(
    private val reviewsRepository: ReviewRepository,
    private val userRepository: UserRepository
) : BaseViewModel(), LifecycleObserver {

    private val sortLoadState = MutableLiveData<NetworkState>()
    private val reviewAddedEvent = SingleLiveEvent<ReviewListItem.ReviewItem>()
    private val availability = MutableLiveData<AvailabilityState>()
    private val bonusForReviewActive = MutableLiveData<Boolean>()
    private val messageEvent = MutableLiveData<Pair<Boolean, String>>()
    private val authRequiredEvent = SingleLiveEvent<Empty>()
    private val createReviewEvent = SingleLiveEvent<Empty>()
    private val sortOptions = SingleLiveEvent<List<ReviewSort>>()

    private var needsReload: Boolean = false
    private var productId: Int? = null

    private var sort: ReviewSort? = null
    private val sortList = ArrayList<ReviewSort>()

    /**
     * The factory builds a fresh source on every invalidation, so each refresh sees the current
     * productId and sort. cachedIn keeps loaded pages for as long as viewModelScope lives.
     */
    private val pagingData = Pager(PagingConfigHolder.pagingConfig) {
        createPagingSource()
    }
        .liveData
        .cachedIn(viewModelScope)

    /**
     * Until this request returns, sort is null, so an early first load is requested with a null
     * sort.
     */
    init {
        fetchSortOptions().subscribe(
            Consumer { updateSortList(it) },
            Consumer { handleSortListError(it) }
        ).addDisposable()
    }

    inner class ReviewPagingSource(
        private val repository: ReviewRepository
    ) : RxPagingSource<Int, ReviewListItem>() {

        /**
         * Returning null makes every refresh start again from the first page, since a null key
         * becomes page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ReviewListItem>): Int? {
            return null
        }

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ReviewListItem>> {
            // Pages are 1-based, and a null key means the initial load.
            val currentPage = params.key ?: 1
            // If no product has been set yet, the load fails with a bare Throwable instead of
            // calling the repository.
            val productId = this@ProductReviewListViewModel.productId
                ?: return Single.just(LoadResult.Error(Throwable()))
            return repository.loadReviews(productId, currentPage, sort?.sort)
                .subscribeOn(Schedulers.io())
                .map {
                    mapPage(currentPage, it)
                }
                .onErrorReturn(::mapPageError)
        }

        private fun mapPage(
            currentPage: Int,
            reviewsData: ReviewsData
        ): LoadResult<Int, ReviewListItem> {
            val items = reviewsData.reviews.orEmpty().map {
                ReviewListItem.ReviewItem(it)
            }.toMutableList<ReviewListItem>()
            // The ordering header goes only at the top of a non-empty first page. For example,
            // page 1 with 3 reviews yields 4 items with the header at index 0, while an empty page
            // 1 yields none.
            if (currentPage == 1 && items.isNotEmpty()) {
                items.add(0, ReviewListItem.OrderingItem(readSelectedSort()))
            }
            // Only next == 0 ends paging. Page 2 with next 0 gives prevKey 1 and nextKey null,
            // while a null next still gives nextKey 3.
            val next: Int? = reviewsData.next
            return LoadResult.Page(
                items,
                if (currentPage == 1) null else currentPage - 1,
                if (next == 0) null else currentPage + 1,
            )
        }

        private fun mapPageError(it: Throwable): LoadResult<Int, ReviewListItem> {
            val error = it.toParsedError()
            // A not-found response also posts a user-facing message. Every error, including this
            // one, still ends the load as LoadResult.Error.
            if (error.code == HttpCode.NOTFOUND.code) {
                getMutableErrors().postValue("Отзывы не найдены")
            }
            return LoadResult.Error(it)
        }
    }

    private fun createPagingSource(): ReviewPagingSource = ReviewPagingSource(reviewsRepository)

    private fun updateSortList(data: List<ReviewSort>) {
        sortList.clear()
        sortList.addAll(data)
        // An empty list leaves sort null, so reviews are then requested without a sort.
        this.sort = sortList.firstOrNull()
    }

    private fun handleSortListError(throwable: Throwable) {
        // Failure is reported only through sortLoadState, and sortList stays as it was.
        sortLoadState.postValue(NetworkState.FAILURE)
    }

    private fun readSelectedSort(): ReviewSort? {
        return sort
    }

    /**
     * This only stores the choice. The list reloads with it once the paging data is refreshed.
     */
    fun setSortOrder(reviewSort: ReviewSort) {
        sort = reviewSort
    }

    fun setNeedsReload(it: Boolean) {
        needsReload = it
    }

    fun setProductId(it: Int) {
        productId = it
    }

    fun loadAvailability(productId: Int) {
        reviewsRepository
            .checkSendAvailable(productId).applySingleSchedulers()
            .subscribe(
                {
                    handleAvailability(it)
                },
                {
                    availability.postValue(AvailabilityState.NOT_AVAILABLE)
                }).addDisposable()
    }

    /**
     * The user may review only when signed in and the server allows it. Zero existing reviews
     * selects AVAILABLE_FIRST. The bonus flag is posted in every case, even when reviewing is not
     * allowed.
     */
    private fun handleAvailability(it: CheckSendReviewAvailable) {
        if (isUserLoggedIn() && it.user.canReview) {
            if (it.reviews == 0) {
                availability.postValue(AvailabilityState.AVAILABLE_FIRST)
            } else {
                availability.postValue(AvailabilityState.AVAILABLE_NOT_FIRST)
            }
        } else {
            availability.postValue(AvailabilityState.NOT_AVAILABLE)
        }
        bonusForReviewActive.postValue(it.bonusForReviewIsActive)
    }

    fun getNeedsReload(): Boolean = needsReload

    fun getBonusForReviewActive(): LiveData<Boolean> = bonusForReviewActive

    enum class AvailabilityState {
        NOT_AVAILABLE,
        AVAILABLE_FIRST,
        AVAILABLE_NOT_FIRST
    }

    private fun fetchSortOptions(): Single<List<ReviewSort>> = reviewsRepository.getReviewSortOrders()

    /**
     * This sends the review through like. On success it posts the server's copy. On failure it
     * reposts the unchanged review so the item reverts, and it also posts the parsed error
     * message.
     */
    fun createReview(review: Review) {
        if (!isUserLoggedIn()) {
            // setValue is used here, so this must be called on the main thread.
            authRequiredEvent.value = Empty()
            return
        }
        reviewsRepository.like(review)
            .applySingleSchedulers()
            .subscribe(
                {
                    reviewAddedEvent.postValue(ReviewListItem.ReviewItem(it))
                },
                {
                    reviewAddedEvent.postValue(ReviewListItem.ReviewItem(review))
                    getMutableErrors().postValue(it.toParsedError().message)
                }
            ).addDisposable()
    }

    fun updateReview(review: Review) {
        if (!isUserLoggedIn()) {
            authRequiredEvent.value = Empty()
            return
        }
        // This mirrors createReview, but goes through dislike.
        reviewsRepository.dislike(review)
            .applySingleSchedulers()
            .subscribe(
                {
                    reviewAddedEvent.postValue(ReviewListItem.ReviewItem(it))
                },
                {
                    // если не удалось поставить/убрать лайк - возвращаем текущее значение
                    reviewAddedEvent.postValue(ReviewListItem.ReviewItem(review))
                    getMutableErrors().postValue(it.toParsedError().message)
                }
            ).addDisposable()
    }

    fun getReviewAddedEvent(): LiveData<ReviewListItem.ReviewItem> = reviewAddedEvent

    fun getAuthRequiredEvent(): LiveData<Empty> = authRequiredEvent

    fun getMessageEvent(): LiveData<Pair<Boolean, String>> = messageEvent

    fun getPagingData(): LiveData<PagingData<ReviewListItem>> = pagingData

    fun getLoadState(): LiveData<NetworkState> = sortLoadState

    fun getAvailability(): LiveData<AvailabilityState> = availability

    fun getCreateReviewEvent(): LiveData<Empty> = createReviewEvent

    fun showMessage(message: String) {
        // The flag is always true for messages posted from here.
        messageEvent.postValue(true to message)
    }

    fun getSortOptions(): LiveData<List<ReviewSort>> = sortOptions

    private fun isUserLoggedIn(): Boolean = userRepository.isSignedIn()

    fun requestCreateReview() {
        if (isUserLoggedIn()) {
            createReviewEvent.value = Empty()
        } else {
            authRequiredEvent.value = Empty()
        }
    }

    fun publishSortOptions() {
        // This publishes the live sortList itself, not a snapshot of it. A later reload of the
        // sort options changes what observers already hold.
        sortOptions.value = sortList
    }
}
