/*
 * Wraps the review and rating endpoints of ChitaiGorodApiService in RxJava Singles, passing each
 * call through BaseRepository's executeRequest. Like and dislike map the server's reaction counts
 * back onto a copy of the Review. Rating and unrating chain a second request that checks whether a
 * review may be sent, and they turn an unsuccessful answer into an error.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Review
import ru.cynetro.chitaigorod.data.model.ReviewSort
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LikeReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.UnRateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import ru.cynetro.chitaigorod.data.remote.response.ReviewsData

class ReviewRepository(
    apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    private val api = apiService

    fun getReviewSortOrders(): Single<List<ReviewSort>> {
        return executeRequest(
            api.getReviewOrderingList()
        )
    }

    /**
     * A null page becomes 0 and a null order becomes an empty string before the request is made.
     */
    fun loadReviews(productId: Int, page: Int?, order: String?): Single<ReviewsData> {
        return executeRequest(
            api.getReviews(productId, page ?: 0, order.orEmpty())
        )
    }

    fun like(review: Review): Single<Review> {
        // Sends 1 for a like and -1 for a dislike; the caller gets back the updated review.
        return setReviewLike(review, 1)
    }

    fun dislike(review: Review): Single<Review> {
        return setReviewLike(review, -1)
    }

    private fun setReviewLike(review: Review, value: Int): Single<Review> {
        val likeRequest = LikeReviewRequest(
            review.id,
            value
        )
        return executeRequest(
            api.likeReview(ApiParamsRequest(likeRequest))
        ).map { likeInfo ->
            val likesCount = likeInfo.likes
            val dislikesCount = likeInfo.dislikes
            // result: 1 - liked, 2 - disliked, anything else - no reaction
            val userLike = when (likeInfo.result) {
                1 -> 1
                2 -> -1
                else -> 0
            }
            // Returns a new Review carrying the server's counts and the user's reaction, so
            // callers must use the emitted value rather than the argument.
            review.copy(likes = likesCount, dislikes = dislikesCount, userLike = userLike)
        }
    }

    fun rate(productId: Int, rating: Int): Single<CheckSendReviewAvailable> {
        val rateRequest = RateProductRequest(
            productId,
            rating
        )

        return executeRequest(
            api.rateProduct(ApiParamsRequest(rateRequest))
        ).flatMap { isSucceed ->
            if (isSucceed) {
                checkSendAvailable(productId)
            } else {
                // An unsuccessful rating surfaces as an error in the stream, carrying a
                // user-facing message.
                Single.error(Throwable("Не удалось отправить оценку"))
            }
        }
    }

    fun unrate(productId: Int): Single<CheckSendReviewAvailable> {
        val unRateRequest = UnRateProductRequest(
            productId
        )

        // Follows the same pattern as rate: a success triggers the availability check, and a
        // failure becomes an error.
        return executeRequest(
            api.unRateProduct(ApiParamsRequest(unRateRequest))
        ).flatMap { isSucceed ->
            if (isSucceed) {
                checkSendAvailable(productId)
            } else {
                Single.error(Throwable("Не удалось удалить оценку"))
            }
        }
    }

    /**
     * Also called by rate and unrate after they succeed.
     */
    fun checkSendAvailable(productId: Int): Single<CheckSendReviewAvailable> {
        return executeRequest(
            api.checkSendReviewAvailable(productId)
        )
    }

    fun sendReview(
        productId: Int,
        header: String,
        comment: String,
        advantage: String,
        disadvantage: String,
        name: String,
        rating: Int
    ): Single<String> {
        // All fields go into the request in the order the parameters are declared, and the
        // server's string reply is passed on unchanged.
        val sendReviewRequest = CreateReviewRequest(
            productId,
            header,
            comment,
            advantage,
            disadvantage,
            name,
            rating
        )

        return executeRequest(
            api.createReview(ApiParamsRequest(sendReviewRequest))
        )
    }
}
