/*
 * Builds navigation directions for the checkout contacts screens; callers get them from the
 * companion factories and pass them to navigation. Two factories return private NavDirections
 * classes that pack Boolean flags into a Bundle under fixed keys; the other two return
 * ActionOnlyNavDirections with no arguments. Equality and hashing compare only the flags, so two
 * directions built from equal values are equal.
 */
package app.inject

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * Navigation actions of the checkout contacts flow
 */
class CheckoutContactsDirections {

    companion object {

        /**
         * Both flags must be passed here, so the constructor defaults of false never apply through
         * this factory.
         */
        fun contactsAction(isPostDelivery: Boolean, isBookAsGift: Boolean): NavDirections = ActionCheckoutContactsFragment(isPostDelivery, isBookAsGift)

        fun defaultContactsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutContactsFragment_to_contactsFragment)

        /**
         * Like contactsAction, but it carries the single gift wrap flag.
         */
        fun giftReceiverContactsAction(isGiftWrap: Boolean): NavDirections = ActionCheckoutGiftReceiverContactsFragment(isGiftWrap)

        fun defaultGiftReceiverContactsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutGiftReceiverContactsFragment_to_contactsFragment)
    }

    /**
     * The defaults apply only if this class is built without arguments, which the shown factories
     * never do.
     */
    private class ActionCheckoutContactsFragment(
        private val isPostDelivery: Boolean = false,
        private val isBookAsGift: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_checkoutContactsFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes a caller makes to it never reach
                // this object or later reads.
                val result = Bundle()
                result.putBoolean("isPostDelivery", isPostDelivery)
                result.putBoolean("isBookAsGift", isBookAsGift)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionCheckoutContactsFragment) return false
            if (isPostDelivery != other.isPostDelivery) return false
            return isBookAsGift == other.isBookAsGift
        }

        override fun hashCode(): Int {
            // Example: isPostDelivery true and isBookAsGift false give 31 * 1231 + 1237 = 39398,
            // because Boolean hash codes are 1231 for true and 1237 for false.
            return 31 * isPostDelivery.hashCode() + isBookAsGift.hashCode()
        }

        override fun toString(): String {
            return "ActionCheckoutContactsFragment(isPostDelivery=$isPostDelivery, isBookAsGift=$isBookAsGift)"
        }
    }

    private class ActionCheckoutGiftReceiverContactsFragment(
        private val isGiftWrap: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_checkoutGiftReceiverContactsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isGiftWrap", isGiftWrap)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionCheckoutGiftReceiverContactsFragment) return false

            // The class check above makes this a field-by-field comparison of the one flag.
            if (isGiftWrap != other.isGiftWrap) return false

            return true
        }

        override fun hashCode(): Int {
            // Only the flag is hashed, so every instance has one of two hash codes: 1231 or 1237.
            return isGiftWrap.hashCode()
        }

        override fun toString(): String {
            return "ActionCheckoutGiftReceiverContactsFragment(isGiftWrap=$isGiftWrap)"
        }
    }


}
