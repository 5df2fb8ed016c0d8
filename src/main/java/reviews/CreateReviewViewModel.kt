/*
 * Keeps the state of a review form and sends the review. Each field lives in one immutable state
 * copy held in a StateFlow, and the UI reads it through uiState. observeUser fills the name from
 * the user's first name. submitReview reads the current values, picks a publisher name and passes
 * the repository's LoadResult stream to handleCreateReviewResult. That handler stores each result
 * in the state, reports failures to analytics and the error stream, and posts a one-time Done
 * event on success.
 */
package reviews

import analytics2.AppAnalyticsManager
import app.extensions.toParsedError
import app.repository.ResourcesRepository
import app.repository.ReviewRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.User

class CreateReviewViewModel(
    private val reviewsRepository: ReviewRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val userRepository: UserRepository,
    private val resourcesRepository: ResourcesRepository,
) : BaseViewModel() {

    /**
     * Each setter writes through update with copy, so it changes one field and keeps the others.
     */
    private val state = MutableStateFlow(ReviewCreateState())

    val uiState = state.asStateFlow()
    /**
     * Done is sent through a SingleLiveEvent, and events exposes it only as LiveData, so observers
     * cannot post events themselves.
     */
    private val singleEvent = SingleLiveEvent<ReviewEvent>()
    val events: LiveData<ReviewEvent>
        get() = singleEvent

    /**
     * Only Success changes anything. Loading and Failure leave the name as it was, and a null
     * firstName does not clear a name already set.
     */
    private fun handleUserResult(result: LoadResult<User>) {
        when (result) {
            is LoadResult.Loading -> {
            }
            is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                result.data.firstName?.let { setName(it) }
            }
            else -> Unit
        }
    }

    /**
     * Every Loading, Failure or Success result is copied into reviewCreateResult, so the UI can
     * show progress and the outcome from uiState alone.
     */
    private fun handleCreateReviewResult(result: LoadResult<String>) {
        when (result) {
            is LoadResult.Loading -> {
                state.update { it.copy(reviewCreateResult = result) }
            }
            is LoadResult.Failure -> {
                // The parsed error message goes to analytics under the CreateReviewFailure key and
                // also to the shared error LiveData.
                appAnalyticsManager.trackPayload("CreateReviewFailure", mapOf("error" to result.throwable.toParsedError().message))
                state.update { it.copy(reviewCreateResult = result) }
                getMutableErrors().postValue(result.throwable.toParsedError().message)
            }
            is LoadResult.Success -> {
                state.update { it.copy(reviewCreateResult = result) }
                // The state is updated before Done is posted, so an observer that reacts to Done
                // already sees Success in uiState.
                singleEvent.postValue(ReviewEvent.Done)
            }
            else -> Unit
        }
    }

    fun setVisibility(visibility: Boolean) {
        state.update { it.copy(isAdvAndDisadvFieldsVisible = visibility) }
    }

    fun setAdvantage(advantage: String) {
        state.update { it.copy(advantagesText = advantage) }
    }

    fun setDisadvantage(disadvantage: String) {
        state.update { it.copy(disadvantagesText = disadvantage) }
    }

    fun observeUser() {
        // Each emission from the user stream is passed to handleUserResult.
        userRepository.observeUserChanges().subscribeFlowableWithBlock { handleUserResult(it) }
    }

    fun setHeader(header: String) {
        state.update { it.copy(header = header) }
    }

    fun setChecked(isChecked: Boolean) {
        state.update { it.copy(isRulesChecked = isChecked) }
    }

    fun setName(name: String) {
        state.update { it.copy(name = name) }
    }

    fun submitReview(productId: Int) {
        // These are the values at the moment of the call. Edits made while the request runs are
        // not sent.
        val definedHeader = uiState.value.header
        val definedReviewText = uiState.value.reviewText
        val definedAdvantages = uiState.value.advantagesText
        val definedDisadvantages = uiState.value.disadvantagesText
        // Only null or "" triggers the fallback. A name of " " is not empty and is sent unchanged.
        val definedUserName = uiState.value.name
        // Fall back to a generic client name when the user has not entered one
        val publisherName =
            if (definedUserName.isNullOrEmpty()) resourcesRepository.getStringById(R.string.client) else definedUserName

        // The Float rating is truncated by toInt, so a rating of 4.5 is sent as 4.
        observeResult(
            reviewsRepository
                .sendReview(productId, definedHeader, definedReviewText, definedAdvantages, definedDisadvantages, publisherName, uiState.value.rating.toInt())
        ) { handleCreateReviewResult(it) }
    }

    fun setRating(rating: Float) {
        state.update { it.copy(rating = rating) }
    }

    fun setReview(review: String) {
        state.update { it.copy(reviewText = review) }
    }
}
