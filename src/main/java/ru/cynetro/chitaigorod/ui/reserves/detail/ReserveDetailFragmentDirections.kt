/*
 * Builds the navigation action from the reserve detail screen to the product screen. The product
 * id is carried as an Int argument under the key "id".
 */
package ru.cynetro.chitaigorod.ui.reserves.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ReserveDetailFragmentDirections private constructor() {
    private data class ActionReserveDetailFragmentToProductFragment(
        val id: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_productFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                return result
            }
    }

    companion object {
        /**
         * The only way to get this action.
         */
        fun toProductFragment(id: Int): NavDirections =
            ActionReserveDetailFragmentToProductFragment(id)
    }
}
