/*
 * Builds the navigation targets reachable from the gift certificate checkout screen. Each
 * companion factory wraps its argument in a private data class that implements NavDirections,
 * pairing a fixed action id with a Bundle holding that argument under a string key. Callers get
 * only the NavDirections interface, usually to hand to a NavController, so the concrete classes
 * stay hidden and the outer class is never constructed.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class GiftCertificateCheckoutFragmentDirections private constructor() {
    /**
     * A null selectedPaymentType is still written to the bundle, so the key is present with a null
     * value rather than missing.
     */
    private data class ActionGiftCertificateCheckoutFragmentToPaymentTypeFragment(
        val selectedPaymentType: String? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_giftCertificateCheckoutFragment_to_paymentTypeFragment

        /**
         * Computed on every read, so each access returns a new Bundle; the key string must match
         * the argument name the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedPaymentType", this.selectedPaymentType)
                return result
            }
    }

    /**
     * Being data classes, two directions built with the same argument compare equal and print that
     * argument in toString.
     */
    private data class ActionGiftCertificateCheckoutFragmentToElectronicGiftCertificateInfoFragment(
        val isBuyButtonShown: Boolean
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_giftCertificateCheckoutFragment_to_electronicGiftCertificateInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isBuyButtonShown", this.isBuyButtonShown)
                return result
            }
    }

    private data class ActionGiftCertificateCheckoutFragmentToGiftCertificateOrderDetailFragment(
        val orderId: Int
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_giftCertificateCheckoutFragment_to_giftCertificateOrderDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("orderId", this.orderId)
                return result
            }
    }

    private data class ActionGiftCertificateCheckoutFragmentToGiftCertificateManualValueFragment(
        val certificateValue: Int
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_giftCertificateCheckoutFragment_to_giftCertificateManualValueFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("certificateValue", this.certificateValue)
                return result
            }
    }

    public companion object {
        public fun actionToPaymentType(selectedPaymentType: String?): NavDirections =
            ActionGiftCertificateCheckoutFragmentToPaymentTypeFragment(selectedPaymentType)

        public fun actionToElectronicGiftCertificateInfo(isBuyButtonShown: Boolean): NavDirections =
            ActionGiftCertificateCheckoutFragmentToElectronicGiftCertificateInfoFragment(isBuyButtonShown)

        /**
         * Factories pass their argument through unchanged with no checks, so any Int, including 0
         * or a negative number, becomes the orderId sent on.
         */
        public fun actionToGiftCertificateOrderDetail(orderId: Int): NavDirections =
            ActionGiftCertificateCheckoutFragmentToGiftCertificateOrderDetailFragment(orderId)

        public fun actionToGiftCertificateManualValue(certificateValue: Int): NavDirections =
            ActionGiftCertificateCheckoutFragmentToGiftCertificateManualValueFragment(certificateValue)
    }
}
