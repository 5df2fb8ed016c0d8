package app.giftcertificate2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult.CertificatePayment

class CertificateOrderMapperTest {

    private fun result(status: String, payment: CertificatePayment? = null, url: String? = null) =
        CreateCertificateOrderResult("7", payment, null, status, null, url, null)

    @Test
    fun anUnpaidOrderNeedsItsAmountSystemAndTransaction() {
        assertThrows(Throwable::class.java) { result("created", CertificatePayment(1000, "sbp", 60, null)).toDomain() }
        assertThrows(Throwable::class.java) { result("created", CertificatePayment(0, "sbp", 60, "t")).toDomain() }
        assertEquals(
            GiftCertificateOrderDetailDomain.CertificateOrderStatus.CREATED,
            result("created", CertificatePayment(1000, "sbp", 60, "t")).toDomain().status
        )
    }

    @Test
    fun aCompletedOrderNeedsItsLinkAndOtherStatusesMap() {
        assertThrows(Throwable::class.java) { result("completed").toDomain() }
        assertEquals(GiftCertificateOrderDetailDomain.CertificateOrderStatus.COMPLETED, result("completed", url = "u").toDomain().status)
        assertEquals(GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAYMENT_TIMEOUT, result("paymentTimeout").toDomain().status)
        assertEquals(GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAID, result("paid").toDomain().status)
    }
}
