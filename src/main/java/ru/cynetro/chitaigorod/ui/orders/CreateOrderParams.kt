/*
 * Builds the navigation action from the orders screen to the order detail screen, carrying the
 * order id, the creation result and the payment flags. The public factory in the companion fills
 * in defaults and returns a private data class, whose bundle is built again each time its
 * arguments are read.
 */
package ru.cynetro.chitaigorod.ui.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import java.io.Serializable

class CreateOrderParams {

    companion object Actions {
        /**
         * Only the id and the creation result are required, and both boolean flags default to
         * false.
         */
        fun actionToOrderDetail(
            orderId: Int,
            createdOrderResult: CreateOrderResult,
            refererFragmentName: String? = "null",
            isSbpPayment: Boolean = false,
            isPreorder: Boolean = false,
        ): NavDirections =
            ActionOrdersFragmentToOrderDetailFragment(
                orderId = orderId,
                createdOrderResult = createdOrderResult,
                refererFragmentName = refererFragmentName,
                isSbpPayment = isSbpPayment,
                isPreorder = isPreorder
            )
    }

    private data class ActionOrdersFragmentToOrderDetailFragment(
        val orderId: Int,
        val createdOrderResult: CreateOrderResult,
        val refererFragmentName: String?,
        val isSbpPayment: Boolean,
        val isPreorder: Boolean,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putInt("order_id", orderId)
            // Picks the bundle method from the runtime type of CreateOrderResult and tries
            // Parcelable first, so a class that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CreateOrderResult::class.java)) {
                result.putParcelable("createdOrderResult", createdOrderResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreateOrderResult::class.java)) {
                result.putSerializable("createdOrderResult", createdOrderResult as Serializable)
            } else {
                // Reached only when the result type implements neither interface, so reading the
                // arguments fails instead of leaving the value out.
                throw UnsupportedOperationException(
                    CreateOrderResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("refererFragmentName", refererFragmentName)
            result.putBoolean("isSbpPayment", isSbpPayment)
            result.putBoolean("isPreorder", isPreorder)
            return result
        }

        /**
         * Names the navigation graph action that this bundle travels with.
         */
        override val actionId: Int = R.id.action_ordersFragment_to_orderDetailFragment
    }
}
