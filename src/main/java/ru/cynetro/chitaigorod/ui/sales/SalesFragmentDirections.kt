/*
 * Builds the single navigation action from the sales screen to its filters screen, carrying one
 * string argument named filtersSuffix.
 */
package ru.cynetro.chitaigorod.ui.sales

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SalesFragmentDirections private constructor() {
    companion object {
        fun actionSalesFragmentToLibraFilters(filtersSuffix: String): NavDirections =
            ActionSalesFragmentToLibraFilters(filtersSuffix)
    }

    private data class ActionSalesFragmentToLibraFilters(
        val filtersSuffix: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_salesFragment_to_libraFilters

        /**
         * This getter returns a new Bundle on every read, so no caller shares or changes another
         * caller's copy.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                return result
            }
    }
}
