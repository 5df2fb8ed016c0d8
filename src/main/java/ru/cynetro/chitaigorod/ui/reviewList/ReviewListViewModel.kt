/*
 * Drives a product's review list screen. It pages reviews from the repository into LiveData,
 * reports whether the signed-in user may write a review, and handles likes and dislikes behind a
 * login check. Sort options load once at construction, and the first one becomes the current sort.
 * The inner paging source reads productId and sort from this view model on every load, so
 * setProductId and setSort affect only loads made after they are called. Results reach the UI
 * through LiveData and single-shot events, and every Rx subscription is registered with
 * addDisposable.
 */
package ru.cynetro.chitaigorod.ui.reviewList

import adapter.ReviewListItem
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.Pager
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.extensions.toParsedError as toApiError
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import coroutines.NetworkState as ReviewStatus
import coroutines.PagingConfigHolder
import app.repository.ReviewRepository as ReviewsRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.Review
import ru.cynetro.chitaigorod.data.model.ReviewSort
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class ReviewListViewModel(
    private val reviewsRepository: ReviewsRepository,
    private val userRepository: UserRepository,
) : BaseViewModel(), LifecycleObserver {

    /**
     * While this is null, every page load returns LoadResult.Error instead of querying the
     * repository.
     */
    private var productId: Int? = null
    private var sort: ReviewSort? = null
    /**
     * The init subscription fills this list, and publishSortOptions emits this same list instance
     * rather than a copy.
     */
    private val sortList = ArrayList<ReviewSort>()
    var bonusActive: Boolean = false

    /**
     * The null initial key makes the first load use page 1, and cachedIn keeps the loaded pages
     * for the lifetime of viewModelScope.
     */
    private val _reviewPages = Pager(
        PagingConfigHolder.pagingConfig,
        null
    ) {
        // Each call to the factory builds a new source, and that source reads whatever productId
        // and sort the view model holds at load time.
        ReviewPagingSource(reviewsRepository)
    }.liveData
        .cachedIn(viewModelScope)

    private val _status = MutableLiveData<ReviewStatus>()
    private val _reviewUpdates = SingleLiveEvent<ReviewListItem.ReviewItem>()
    private val _availability = MutableLiveData<ReviewAvailability>()
    private val _bonusForReview = MutableLiveData<Boolean>()
    private val _messages = MutableLiveData<Pair<Boolean, String>>()
    private val _loginRequired = SingleLiveEvent<Empty>()
    private val _writeReviewRequired = SingleLiveEvent<Empty>()
    private val _sortOptions = SingleLiveEvent<List<ReviewSort>>()

    /**
     * If loading the sort options fails, status becomes FAILURE and sort stays null, so page loads
     * send a null order.
     */
    init {
        fetchSortOptions()
        .subscribe(
            { list ->
                sortList.clear()
                sortList.addAll(list)
                sort = sortList.firstOrNull()
            },
            {
                _status.postValue(ReviewStatus.FAILURE)
            }
        ).addDisposable()
    }

    private fun fetchSortOptions(): Single<List<ReviewSort>> = reviewsRepository.getReviewSortOrders()
    private fun isUserAuthorizedNow(): Boolean = userRepository.isSignedIn()

    fun setProductId(id: Int) {
        productId = id
    }

    fun setSort(reviewSort: ReviewSort) {
        sort = reviewSort
    }

    /**
     * Writing a review is allowed only when the user is signed in and the server says canReview is
     * true. A reviews count of 0 gives AVAILABLE_FIRST, and a count of 3 gives
     * AVAILABLE_NOT_FIRST. The bonus flag is posted on every successful response, but a failed
     * request posts only NOT_AVAILABLE and leaves the bonus value unchanged.
     */
    fun checkReviewAvailability(id: Int) {
        reviewsRepository.checkSendAvailable(id)
        .applySingleSchedulers()
        .subscribe(
            { checkSendReview ->
                if (isUserAuthorizedNow() == true && checkSendReview.user.canReview == true) {
                    _availability.postValue(
                        if (checkSendReview.reviews == 0) {
                            ReviewAvailability.AVAILABLE_FIRST
                        } else {
                            ReviewAvailability.AVAILABLE_NOT_FIRST
                        }
                    )

                } else {
                    _availability.postValue(ReviewAvailability.NOT_AVAILABLE)
                }
                _bonusForReview.postValue(checkSendReview.bonusForReviewIsActive)
            },
            {
                _availability.postValue(ReviewAvailability.NOT_AVAILABLE)
            }
        ).addDisposable()
    }

    fun getBonusForReview(): LiveData<Boolean> = _bonusForReview

    val status: LiveData<ReviewStatus> = _status
    val reviewUpdates: LiveData<ReviewListItem.ReviewItem> = _reviewUpdates
    val availability: LiveData<ReviewAvailability> = _availability
    val messages: LiveData<Pair<Boolean, String>> = _messages

    val loginRequired: LiveData<Empty> = _loginRequired
    val writeReviewRequired: LiveData<Empty> = _writeReviewRequired
    val sortOptions: LiveData<List<ReviewSort>> = _sortOptions
    val reviewPages: LiveData<PagingData<ReviewListItem>> = _reviewPages

    /**
     * This sets value directly, so it must be called on the main thread.
     */
    fun requestWriteReview() {
        if (isUserAuthorizedNow() == true) {
            _writeReviewRequired.value = Empty()
        } else {
            _loginRequired.value = Empty()
        }
    }

    fun dislikeReview(review: Review) {
        if (isUserAuthorizedNow() == false) {
            _loginRequired.value = Empty()
            return
        }
        // On success the review returned by the server replaces the item in the list. On failure
        // the error message goes to the shared error LiveData that BaseViewModel provides.
        reviewsRepository.dislike(review).applySingleSchedulers()
        .subscribe(
            { panda ->
                _reviewUpdates.postValue(ReviewListItem.ReviewItem(panda))
            },
            { error ->
                // Restore the original review state and report the error
                _reviewUpdates.postValue(ReviewListItem.ReviewItem(review))
                getMutableErrors().postValue(error.toApiError().message)
            }
        ).addDisposable()
    }

    fun likeReview(review: Review) {
        if (isUserAuthorizedNow() == false) {
            _loginRequired.value = Empty()
            return
        }
        // Works the same way as dislikeReview, but calls the like endpoint.
        reviewsRepository.like(review).applySingleSchedulers()
        .subscribe(
            { panda ->
                _reviewUpdates.postValue(ReviewListItem.ReviewItem(panda))
            },
            { error ->
                // Restore the original review state and report the error
                _reviewUpdates.postValue(ReviewListItem.ReviewItem(review))
                getMutableErrors().postValue(error.toApiError().message)
            }
        ).addDisposable()
    }

    fun showMessage(message: String) {
        _messages.postValue(Pair(true, message))
    }

    /**
     * Emits the list as a single-shot event, so each call reaches the observer only once.
     */
    fun publishSortOptions() {
        _sortOptions.value = sortList
    }

    enum class ReviewAvailability {
        NOT_AVAILABLE,
        AVAILABLE_FIRST,
        AVAILABLE_NOT_FIRST
    }


    inner class ReviewPagingSource(
        private val reviewsRepository: ReviewsRepository,
    ) : RxPagingSource<Int, ReviewListItem>()  {

        /**
         * Returning null means a refresh always starts again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ReviewListItem>): Int? {
            return null
        }

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ReviewListItem>> {
            val page = params.key ?: 1
            // The elvis operator with return leaves loadSingle early with an error when productId
            // is null.
            return reviewsRepository.loadReviews(
                productId = productId ?: return Single.just(
                    LoadResult.Error(
                        Throwable()
                    )
                ),
                page = page,
                order = sort?.sort
            )
                .subscribeOn(Schedulers.io())
                .map<LoadResult<Int, ReviewListItem>> { response ->
                    val mutable = response.reviews.orEmpty().map {
                        ReviewListItem.ReviewItem(it)
                    }.toMutableList<ReviewListItem>()
                    // The first non-empty page starts with the sort header
                    if (page == 1 && mutable.isNotEmpty()) {
                        // The header carries the current sort, which may be null if the sort
                        // options never loaded.
                        mutable.add(0, ReviewListItem.OrderingItem(sort))
                    }
                    // nextKey stops paging only when next is exactly 0. For example, page 2 with
                    // next 0 gives prevKey 1 and nextKey null, while next null or next 5 gives
                    // nextKey 3.
                    LoadResult.Page(
                        data = mutable,
                        prevKey = if (page == 1) null else page.minus(1),
                        nextKey = if (response.next == null || response.next != 0) page.plus(1) else null
                    )
                }
                .onErrorReturn { error ->
                    if (error.toApiError().code == HttpCode.NOTFOUND.code) {
                        getMutableErrors().postValue("Отзывы не найдены")
                    }
                    LoadResult.Error(error)
                }
        }

    }
}
