package ru.cynetro.chitaigorod.ui.createOrder.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/** The payment step's actions in the navigation graph: the gift-certificate input. */
class PaymentTypeFragmentDirections private constructor() {
    companion object {
        fun actionToGiftCertificates(): NavDirections =
            ActionOnlyNavDirections(R.id.action_paymentTypeFragment_to_giftCertificateInputFragment)
    }
}
