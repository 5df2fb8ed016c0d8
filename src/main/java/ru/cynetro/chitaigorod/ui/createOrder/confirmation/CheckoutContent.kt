package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import androidx.compose.runtime.Composable
import app.giftcertificate.GiftCertificateCard
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

/**
 * Wraps the gift certificate card, passing amounts through unchanged and sending its callbacks to
 * the fragment or view model.
 */
internal class CheckoutContent(
    private val result: GiftCertificateResult,
    private val totalSumBeforeCertificateApplied: Double,
    private val deliveryPrice: Double,
    private val fragment: ConfirmationFragment,
) {

    @Composable
    @Suppress("unused")
    fun Content() {
        GiftCertificateCard(
            giftCertificate = result,
            // The certificate pays for the goods and the delivery.
            usedAmount = totalSumBeforeCertificateApplied + deliveryPrice,
            minAmount = .0,
            onUpdateClick = { onPaymentEditClicked(fragment) },
            onDisableCertClick = { onBackClicked(fragment) },
        )
    }

    private fun onPaymentEditClicked(fragment: ConfirmationFragment) {
        // Navigates by action id, which resolves only while the confirmation destination is
        // current.
        fragment.navigateToPath(ConfirmationDirections.editAction())
    }

    private fun onBackClicked(fragment: ConfirmationFragment) {
        // Back from the card goes to the view model instead of popping the back stack: the
        // checkout is precalculated again without the certificate.
        fragment.checkoutViewModel.refresh()
    }
}
