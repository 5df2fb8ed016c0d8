/*
 * Maps checkout confirmation navigation to NavDirections; the private constructor leaves the
 * companion functions as the only entry points.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.inject.CheckoutContactsDirections
import ru.cynetro.chitaigorod.R

class ConfirmationDirections private constructor() {
    companion object {
        fun deliveryAction(isPostDelivery: Boolean = false, isBookAsGift: Boolean = false): NavDirections =
            CheckoutContactsDirections.contactsAction(isPostDelivery, isBookAsGift)

        fun contactsAction(): NavDirections = CheckoutContactsDirections.defaultContactsAction()

        fun giftWrapAction(isGiftWrap: Boolean): NavDirections = CheckoutContactsDirections.giftReceiverContactsAction(isGiftWrap = isGiftWrap)

        fun paymentAction(): NavDirections = CheckoutContactsDirections.defaultGiftReceiverContactsAction()

        /**
         * Unlike the others, this builds a direction from a fixed action id with no arguments
         * rather than delegating to CheckoutContactsDirections.
         */
        fun editAction(): NavDirections = ActionOnlyNavDirections(R.id.action_confirmationFragment_to_editPaymentFragment)
    }
}
