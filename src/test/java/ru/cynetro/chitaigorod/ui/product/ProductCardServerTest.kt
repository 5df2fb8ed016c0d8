package ru.cynetro.chitaigorod.ui.product

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import app.extensions.toParsedError
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LikeReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/** The product card's endpoints, read and written through the app's own service and models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCardServerTest {

    private lateinit var server: StubServer
    private lateinit var api: ChitaiGorodApiService

    @Before
    fun connect() {
        server = StubServer.start(0)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        // As the app's start does, so errors read their default message.
        StringResources(context).resetDefaultError()
        val module = NetworkModule()
        val preferences = AppPreferences(context)
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), StringResources(context))
        val converter = module.converterFactory(module.provideMoshi())
        val auth = module.provideAuthorizationApiService(client, converter, config)
        preferences.saveTokens(auth.obtainToken().blockingGet().token!!.toCredentials())
        api = Retrofit.Builder().baseUrl(config.getCurrentEndpoint()).client(client)
            .addConverterFactory(converter).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ChitaiGorodApiService::class.java)
    }

    @After
    fun disconnect() {
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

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
