package product.review

import app.extensions.toParsedError
import app.repository.ReviewRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable

/**
 * Keeps a product's user rating as a LiveData load result and sends rate or unrate requests
 * through the review repository. setReviewParams must be called first, because it seeds the
 * current rating and stores the product id and review status that updateRating needs. Without a
 * product id, no request is sent. Each response is delayed by 500 ms and goes through
 * handleReviewResult, which publishes a loading state, the returned rating, or a failure together
 * with a one-shot error message.
 */
class ReviewViewModel(
    private val reviewsRepository: ReviewRepository
) : BaseViewModel() {

    private val _ratingResult = MutableLiveData<LoadResult<Int>>()

    val ratingResult: LiveData<LoadResult<Int>>
        get() = _ratingResult

    private val _errorMessage = SingleLiveEvent<String>()

    val errorMessage: LiveData<String>
        get() = _errorMessage

    private var reviewStatus: Boolean? = null

    private var productId: Int? = null

    var checkSendReviewAvailable: CheckSendReviewAvailable? = null
        private set

    /**
     * A success stores the whole response and publishes its userRating, using 0 when that is null.
     * A failure publishes the throwable and the parsed error message.
     */
    private fun handleReviewResult(result: LoadResult<CheckSendReviewAvailable>) {
        val isLoading = result is LoadResult.Loading
        if (!isLoading) {
            when (result) {
                is LoadResult.Failure -> {
                    val parsedError = result.throwable
                    _ratingResult.value = LoadResult.failure(parsedError)
                    _errorMessage.value = parsedError.toParsedError().message
                }
                is LoadResult.Success -> {
                    val data = result.data
                    checkSendReviewAvailable = data
                    _ratingResult.value = LoadResult.success(data.user.userRating ?: 0)
                }
                else -> Unit
            }
        }
        if (isLoading) {
            _ratingResult.value = LoadResult.loading()
        }
    }

    fun setReviewParams(rating: Int, reviewStatus: Boolean, productId: Int) {
        _ratingResult.value = LoadResult.success(rating)
        this.reviewStatus = reviewStatus
        this.productId = productId
    }

    fun updateRating(newRating: Int) {
        val rating = _ratingResult.value
        var disposable: Single<CheckSendReviewAvailable>? = null
        // Example: with rating 4 shown, tapping 3 sends rate(id, 3) and tapping 4 sends unrate.
        // While the rating is loading or has failed, any tap sends rate.
        if (rating is LoadResult.Success && rating.data == newRating) {
            // Selecting the current rating again removes it, unless reviewStatus is set
            if (reviewStatus != true) {
                productId?.let {
                    disposable = reviewsRepository.unrate(it)
                }
            }
        } else {
            productId?.let {
                disposable = reviewsRepository.rate(it, newRating)
            }
        }
        disposable?.let {
            observeResult(
                source = disposable!!.delay(500, TimeUnit.MILLISECONDS),
                block = ::handleReviewResult
            )
        }
    }
}
