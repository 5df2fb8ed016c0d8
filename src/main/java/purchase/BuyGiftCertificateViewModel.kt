/*
 * Clears the stored order for the given order id through the certificate repository, and does
 * nothing else.
 */
package purchase

import app.ui.common.BaseViewModel
import app.repository.CertificateRepository

class BuyGiftCertificateViewModel(
    private val buyGiftCertificateRepository: CertificateRepository
) : BaseViewModel() {

    fun buyGiftCertificate(orderId: Int) {
        buyGiftCertificateRepository.clearStoredOrder(orderId)
    }
}
