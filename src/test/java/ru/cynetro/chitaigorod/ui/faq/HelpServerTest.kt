package ru.cynetro.chitaigorod.ui.faq

import android.app.Application
import app.extensions.toParsedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.requestparam.FeedbackRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RateFaqRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** FAQ, answer votes, questions to the shop and static pages, through the app's own service and models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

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
