package app.giftcertificate2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest
import testing.StubBackend

/** Buying a certificate and checking one at checkout, through the app's API service, converter and mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftCertificateEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun order(value: Int, count: Int) = CreateCertificateOrderRequest(
        CreateCertificateOrderRequest.Certificate("Enjoy", "birthday", count, value),
        CreateCertificateOrderRequest.Payment("cashless"),
        CreateCertificateOrderRequest.Recipient("friend@mail.example")
    )

    @Test
    fun buyingCreatesAnOrderThatWaitsForPayment() {
        val reasons = api.getGiftCertificateReasons().blockingGet().data!!.map { it.toUiModel() }
        assertEquals("birthday", reasons.first().id)
        val payments = api.getGiftCertificatePaymentTypes().blockingGet().data!!.map { it.toDomain() }
        assertTrue(payments.any { it.paymentTypeId == PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID })

        val created = api.createCertificateOrder(order(2000, 2)).blockingGet().data!!.toDomain()
        assertEquals(GiftCertificateOrderDetailDomain.CertificateOrderStatus.CREATED, created.status)
        assertEquals(4000, created.payment!!.amount)
        val detail = api.getGiftCertificateOrderDetail(created.id).blockingGet().data!!.toDomain()
        assertEquals("friend@mail.example", detail.email)
        assertEquals(2, detail.quantity)
    }

    @Test
    fun aValueOutOfRangeIsRefused() {
        assertThrows(Throwable::class.java) { api.createCertificateOrder(order(100, 1)).blockingGet() }
    }

    @Test
    fun checkoutFindsAKnownCertificateAndMarksAnExpiredOne() {
        val valid = api.getCertificateInfo("1000000000001", "1234567890123", true).blockingGet().data.attributes!!
        assertFalse(valid.isExpired!!)
        assertEquals("1500.00", valid.balance)
        assertTrue(api.getCertificateInfo("1000000000003", "3456789012345", true).blockingGet().data.attributes!!.isExpired!!)
        assertThrows(Throwable::class.java) { api.getCertificateInfo("1000000000001", "0000", true).blockingGet() }
    }
}
