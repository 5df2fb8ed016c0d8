/*
 * Builds the navigation direction that leads from the reserve cart to the reserve creation success
 * screen. It carries the reserve id and the in-shop flag in a Bundle. The private direction class
 * compares and hashes those two values, so equal inputs give equal directions.
 */
package app.inject

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * Navigation actions of the reserve cart screen
 */
class ReserveCartDirections {

    companion object {

        /**
         * Both values are required and are stored unchanged. Any Int is accepted, including zero
         * or a negative one.
         */
        fun reserveCreationSuccessAction(reserveId: Int, isFromInShop: Boolean): NavDirections = ActionReserveCartToReserveCreationSuccess(reserveId, isFromInShop)

    }

    private class ActionReserveCartToReserveCreationSuccess(
        private val reserveId: Int,
        private val isFromInShop: Boolean
    ) : NavDirections {

        override val actionId: Int = R.id.action_toReserveCreationSuccessFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Bundle keys are fixed strings, so the receiving screen must read these exact
                // names.
                result.putInt("reserveId", reserveId)
                result.putBoolean("isFromInShop", isFromInShop)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionReserveCartToReserveCreationSuccess) return false
            if (reserveId != other.reserveId) return false
            return isFromInShop == other.isFromInShop
        }

        override fun hashCode(): Int {
            // Example: reserveId 5 with isFromInShop true gives 31 * 5 + 1231 = 1386, since an Int
            // hashes to itself.
            return 31 * reserveId.hashCode() + isFromInShop.hashCode()
        }

        override fun toString(): String {
            return "ActionReserveCartToReserveCreationSuccess(reserveId=$reserveId, isFromInShop=$isFromInShop)"
        }

    }


}
