/*
 * Builds the two navigation actions that leave the sales facet filters screen. One goes to a
 * categories filter and carries a filter id. The other goes to a list-values filter and carries a
 * suffix, a filter id and a search flag. Each companion factory hides a private data class behind
 * NavDirections, and that class fixes its action id.
 */
package ru.cynetro.chitaigorod.ui.sales

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SalesLibraFacetFiltersDirections private constructor() {
    companion object {
        fun actionToSalesCategoriesFilterFragment(filterId: String): NavDirections =
            ActionSalesLibraFacetFiltersFragmentToSalesCategoriesFilterFragment(filterId)

        fun actionToSalesListValuesFilterFragment(
            filtersSuffix: String,
            filterId: String,
            isSearchEnabled: Boolean
        ): NavDirections =
            ActionSalesLibraFacetFiltersFragmentToSalesListValuesFilterFragment(
                filtersSuffix, filterId, isSearchEnabled
            )
    }

    private data class ActionSalesLibraFacetFiltersFragmentToSalesCategoriesFilterFragment(
        val filterId: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_salesLibraFacetFiltersFragment_to_salesCategoriesFilterFragment

        /**
         * This getter makes a new Bundle on each read, with the id stored under the key filterId.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filterId", this.filterId)
                return result
            }
    }

    /**
     * As a data class, two instances with the same suffix, id and flag are equal.
     */
    private data class ActionSalesLibraFacetFiltersFragmentToSalesListValuesFilterFragment(
        val filtersSuffix: String,
        val filterId: String,
        val isSearchEnabled: Boolean
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_salesLibraFacetFiltersFragment_to_salesListValuesFilterFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                result.putString("filterId", this.filterId)
                // The flag is stored as a primitive boolean, so the receiving side has to read it
                // as a boolean under this exact key.
                result.putBoolean("isSearchEnabled", this.isSearchEnabled)
                return result
            }
    }
}
