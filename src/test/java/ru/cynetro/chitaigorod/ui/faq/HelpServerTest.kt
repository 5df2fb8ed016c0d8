package ru.cynetro.chitaigorod.ui.faq

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.extensions.toParsedError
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
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.requestparam.FeedbackRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateFaqRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/** FAQ, answer votes, questions to the shop and static pages, through the app's own service and models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpServerTest {

    private lateinit var server: StubServer
    private lateinit var api: ChitaiGorodApiService

    @Before
    fun connect() {
        server = StubServer.start(0)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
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
    fun faqComesInPagesOfSectionsWithTheirAnswers() {
        val first = api.getFAQ(1).blockingGet()
        assertEquals(2, first.totalPage)
        assertEquals(listOf("Заказ", "Доставка", "Оплата"), first.data.map { it.name })
        assertTrue(first.data[0].answers.all { it.categoryId == 1 })
        assertEquals(listOf("Бонусы"), api.getFAQ(2).blockingGet().data.map { it.name })
    }

    @Test
    fun anAnswerIsRatedAndAnUnknownOneRefused() {
        assertTrue(api.rateFAQ(ApiParamsRequest(RateFaqRequest(101, 1))).blockingGet())
        val unknown = runCatching { api.rateFAQ(ApiParamsRequest(RateFaqRequest(999, 1))).blockingGet() }
        assertTrue(unknown.exceptionOrNull()!!.toParsedError() is GeneralError)
    }

    @Test
    fun aQuestionIsSentOnlyWithAValidEmail() {
        assertTrue(api.sendQuestion(ApiParamsRequest(FeedbackRequest("Анна", "anna@example.org", "Где мой заказ?"))).blockingGet())
        val bad = runCatching { api.sendQuestion(ApiParamsRequest(FeedbackRequest("Анна", "anna", "Где мой заказ?"))).blockingGet() }
        assertTrue(bad.exceptionOrNull()!!.toParsedError() is GeneralError)
    }

    @Test
    fun staticPagesComeWithTitleAndText() {
        assertEquals("Доставка и оплата", api.getDeliveryAndPaymentInfo().blockingGet().title)
        assertEquals("О компании", api.getAboutCompany().blockingGet().title)
        assertTrue(api.getPersonalDataPolicy().blockingGet().text!!.isNotEmpty())
    }
}
