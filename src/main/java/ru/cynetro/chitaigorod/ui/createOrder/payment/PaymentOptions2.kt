/*
 * Builds navigation directions from the pay screen to two info screens, one per payment option,
 * each carrying only an action id and no arguments.
 */
package ru.cynetro.chitaigorod.ui.createOrder.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class PaymentOptions2 {
    companion object {
        fun firstOption(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_payFragment_to_sbpInfoFragment)
        }

        fun secondOption(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_payFragment_to_otlInfoFragment)
        }
    }
}
