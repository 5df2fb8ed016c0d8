package ru.cynetro.chitaigorod.ui.constructor

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * The companion below is the only way to build these actions. Both action classes are private, so
 * the argument keys live only in this class.
 */
class ConstructorNavigationActions {
    /**
     * Action from the facet filters screen to the categories filter, carrying one filter id.
     */
    private class ToCategoriesFilterAction(
        private val filterId: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_constructorFacetFiltersFragment_to_constructorCategoriesFilterFragment
        /**
         * Puts the id under the key "filterId". Each read builds a new Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filterId", this.filterId)
                return result
            }

        /**
         * Two actions are equal exactly when their filterId strings are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ToCategoriesFilterAction
            if (filterId != other.filterId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = filterId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionConstructorFacetFiltersFragmentToConstructorCategoriesFilterFragment(filterId=$filterId)"
        }
    }

    /**
     * Action to the list-values filter screen. Its three fields map to filtersSuffix, filterId and
     * isSearchEnabled, which ConstructorListValuesFilterFragment reads from its args.
     */
    private class ToListValuesFilterAction(
        private val filtersSuffix: String,
        private val filterId: String,
        private val isSearchEnabled: Boolean,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_constructorFacetFiltersFragment_to_constructorListValuesFilterFragment
        /**
         * The key names must match the destination's argument names, or those args will not find
         * the values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                result.putString("filterId", this.filterId)
                result.putBoolean("isSearchEnabled", this.isSearchEnabled)
                return result
            }

        /**
         * Two actions are equal only when all three fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ToListValuesFilterAction
            if (filtersSuffix != other.filtersSuffix) return false
            if (filterId != other.filterId) return false
            if (isSearchEnabled != other.isSearchEnabled) return false
            return true
        }

        /**
         * Uses the usual 31-multiplier combination. If the suffix hashes to 2, the id to 3 and
         * isSearchEnabled is true (Boolean hash 1231), the steps give 2, then 2*31+3 = 65, then
         * 65*31+1231 = 3246.
         */
        override fun hashCode(): Int {
            var result = filtersSuffix.hashCode()
            result = 31 * result + filterId.hashCode()
            result = 31 * result + isSearchEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionConstructorFacetFiltersFragmentToConstructorListValuesFilterFragment(filtersSuffix=$filtersSuffix, filterId=$filterId, isSearchEnabled=$isSearchEnabled)"
        }
    }

    companion object FacetFilterActionFactory { 
        fun toCategoriesFilter(filterId: String): NavDirections = ToCategoriesFilterAction(
            filterId)
    
        /**
         * The two string parameters are positional, so swapping filtersSuffix and filterId still
         * compiles but sends each value under the wrong key.
         */
        fun toListValuesFilter(
            filtersSuffix: String,
            filterId: String,
            isSearchEnabled: Boolean,
        ): NavDirections = ToListValuesFilterAction(
            filtersSuffix, filterId, isSearchEnabled)
    }

}
