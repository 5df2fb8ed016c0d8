package ru.cynetro.chitaigorod.ui.product

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.extensions.toParsedError
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LikeReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The product card's endpoints, read and written through the app's own service and models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCardServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun aProductOpensWithItsTitleAuthorsPriceAndRecommendations() {
        val product = api.getProduct(2601001).blockingGet()
        assertEquals("Евгений Онегин", product.title)
        assertEquals("Александр Пушкин", product._authors!!.single().fullname)
        assertEquals(389f, product.discountPrice)
        assertEquals(459f, product.normalPrice)

        val recommended = api.getRecommendByProduct(0, 2601001).blockingGet().items!!
        assertEquals(6, recommended.size)
        assertTrue(recommended.none { it.id == 2601001 })
    }

    @Test
    fun ratingAProductShowsInItsReviewCheck() {
        assertTrue(api.rateProduct(ApiParamsRequest(RateProductRequest(2601001, 4))).blockingGet())
        val check = api.checkSendReviewAvailable(2601001).blockingGet()
        assertEquals(4, check.user.userRating)
        assertEquals(1, check.votes)
        assertEquals(4f, check.rating)
    }

    @Test
    fun aShortReviewIsRefusedAndAFullOneIsListedAndLiked() {
        val short = runCatching {
            api.createReview(ApiParamsRequest(CreateReviewRequest(2601001, "Коротко", "Понравилось", "", "", "Анна", 5))).blockingGet()
        }
        assertTrue(short.exceptionOrNull()!!.toParsedError() is GeneralError)

        api.createReview(ApiParamsRequest(CreateReviewRequest(2601001, "Классика", "слово ".repeat(60), "", "", "Анна", 5))).blockingGet()
        val review = api.getReviews(2601001, 1, "date").blockingGet().reviews!!.single()
        assertEquals("Анна", review.userName)
        assertEquals(5, review.rating)

        val liked = api.likeReview(ApiParamsRequest(LikeReviewRequest(review.id, 1))).blockingGet()
        assertEquals(1, liked.likes)
        assertEquals(1, liked.result)
    }
}
