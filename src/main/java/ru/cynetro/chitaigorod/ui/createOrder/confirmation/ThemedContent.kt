/*
 * Wraps the gift certificate card in the app theme, first turning possibly missing payment data
 * into fallback values.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

internal class ThemedContent(
    private val data: OrderPaymentData?,
    private val fragment: ConfirmationFragment,
) {

    @Composable
    @Suppress("unused")
    fun Content() {
        // Any null link in data, cart or cartInfo falls back per value to an empty certificate or
        // a zero amount, so with cartInfo null the card gets usedAmount 0.0.
        val giftCertificateResult = data?.cart?.cartInfo?.giftCertificateResult
            ?: GiftCertificateResult.EMPTY
        val price = data?.cart?.cartInfo?.totalSumBeforeCertificateApplied?.toDouble() ?: 0.0
        val deliveryPrice = data?.cart?.cartInfo?.deliveryPrice ?: 0.0
        BaseChGTheme(
            featureFlagsProvider = fragment.featureFlagsProvider,
            preferencesProvider = fragment.preferencesProvider,
        ) {
            CheckoutContent(giftCertificateResult, price, deliveryPrice, fragment).Content()
        }
    }
}
