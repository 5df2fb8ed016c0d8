package ru.cynetro.chitaigorod.ui.chitAi

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The AI recommendations list the server computes for the user from readers' ratings, through the app's service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChitAiRecommendationsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun rate(productId: Int, rating: Int) =
        assertTrue(api.rateProduct(ApiParamsRequest(RateProductRequest(productId, rating))).blockingGet())

    @Test
    fun booksLikedByReadersWithTheSameTasteAreRecommended() {
        // Another reader rates first.
        rate(2601001, 5)
        rate(2602001, 5)
        rate(2601003, 2)

        // This reader, on a new token.
        backend.preferences.saveTokens(backend.auth.obtainToken().blockingGet().token!!.toCredentials())
        assertTrue(api.getRecommendForUser(1).blockingGet().items.isNullOrEmpty())
        rate(2601001, 4)
        val recommended = api.getRecommendForUser(1).blockingGet().items!!
        // The other reader's well-rated book, not the poorly rated one nor the one already rated.
        assertEquals(listOf(2602001), recommended.map { it.id })
    }
}
