/*
 * Supplies the navigation actions from the cloud payment screen as NavDirections values to hand to
 * a NavController. Four actions carry no arguments and only wrap a fixed action id in
 * ActionOnlyNavDirections. The processing action is the only one with arguments: its factory
 * stores them in a private class, which packs them into a Bundle when navigation reads them. The
 * private constructor leaves the companion functions as the only entry points.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.chitaigorod.R

class CloudPaymentFragmentDirections private constructor() {
    companion object {
        fun actionDismiss(): NavDirections = ActionOnlyNavDirections(R.id.actionDismiss)

        fun actionRetry(): NavDirections = ActionOnlyNavDirections(R.id.actionRetry)

        fun actionCloudPaymentFragmentToCvcInfoDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cloudPaymentFragment_to_cvcInfoDialog)

        fun actionCloudPaymentFragmentToSaveCardInfoDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cloudPaymentFragment_to_saveCardInfoDialog)

        /**
         * All three values are required and non-null; they are kept as given and become a Bundle
         * only when navigation reads arguments.
         */
        fun actionToCloudPaymentProcessing(
            orderId: Long,
            cardParams: CardToPayParams,
            orderTypeForAnalytics: String
        ): NavDirections = ActionToCloudPaymentProcessing(orderId, cardParams, orderTypeForAnalytics)
    }

    private class ActionToCloudPaymentProcessing(
        private val orderId: Long,
        private val cardParams: CardToPayParams,
        private val orderTypeForAnalytics: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.actionCloudPaymentFragmentToCloudPaymentProcessingFragment

        /**
         * Builds a new Bundle on every read, so changes to a returned Bundle do not carry over to
         * later reads. The string keys are the names the values are stored under, so renaming one
         * stores the value under a different key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("orderId", this.orderId)
                // The check uses the declared type CardToPayParams, not the runtime instance, so
                // every call takes the same branch; Parcelable is chosen if the type implements
                // both.
                if (Parcelable::class.java.isAssignableFrom(CardToPayParams::class.java)) {
                    result.putParcelable("cardParams", this.cardParams as Parcelable)
                } else
                    if (Serializable::class.java.isAssignableFrom(CardToPayParams::class.java)) {
                        result.putSerializable("cardParams", this.cardParams as Serializable)
                    } else {
                        // Reached only if the type implements neither interface; the exception is
                        // thrown when arguments are read, not when the directions object is
                        // created.
                        throw UnsupportedOperationException(
                            CardToPayParams::class.java.name +
                                    " must implement Parcelable or Serializable or must" +
                                    " be an Enum."
                        )
                    }
                result.putString("orderTypeForAnalytics", this.orderTypeForAnalytics)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToCloudPaymentProcessing

            if (orderId != other.orderId) return false
            if (cardParams != other.cardParams) return false
            if (orderTypeForAnalytics != other.orderTypeForAnalytics) return false

            return true
        }

        /**
         * Computes
         * 31*(31*orderId.hashCode()+cardParams.hashCode())+orderTypeForAnalytics.hashCode() from
         * the same three fields that equals compares, so equal actions hash alike.
         */
        override fun hashCode(): Int {
            var result = orderId.hashCode()
            result = 31 * result + cardParams.hashCode()
            result = 31 * result + orderTypeForAnalytics.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionCloudPaymentFragmentToCloudPaymentProcessingFragment(orderId=$orderId, cardParams=$cardParams, orderTypeForAnalytics=$orderTypeForAnalytics)"
        }
    }
}
