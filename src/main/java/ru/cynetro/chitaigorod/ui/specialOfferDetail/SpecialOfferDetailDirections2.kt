/*
 * Builds the navigation directions for two moves from the facet filters screen: one to a
 * list-values filter and one to a categories filter. Callers use only the two companion factories,
 * which return plain NavDirections, so the private action classes stay hidden. Each action pairs a
 * fixed action id with an argument Bundle. The Bundle is rebuilt from the constructor values on
 * every read. Equality and hashing use those same values, so two directions with equal arguments
 * compare as equal.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SpecialOfferDetailDirections2 {
    companion object {
      /**
       * The three values travel unchanged into the Bundle under the keys "filtersSuffix",
       * "filterId" and "isSearchEnabled".
       */
      public fun listValuesFilter(
        filtersSuffix: String,
        filterId: String,
        isSearchEnabled: Boolean
      ): NavDirections = ListValuesFilterAction(filtersSuffix, filterId, isSearchEnabled)

      public fun categoriesFilter(filterId: String): NavDirections = CategoriesFilterAction(filterId)
    }

    @SuppressLint("ParcelCreator")
    private class ListValuesFilterAction constructor(
        private val filtersSuffix: String,
        private val filterId: String,
        private val isSearchEnabled: Boolean
    ) : NavDirections {
        /**
         * Fixed per class and taken from generated resources, so every instance of this action
         * targets the same destination.
         */
        public override val actionId: Int =
                R.id.action_specialOfferDetailLibraFacetFiltersFragment_to_specialOfferDetailListValuesFilterFragment

        public override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                // A fresh Bundle on each access means a caller that edits the returned Bundle
                // cannot change what later reads return.
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                result.putString("filterId", this.filterId)
                result.putBoolean("isSearchEnabled", this.isSearchEnabled)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // If other is null, other?.javaClass is null and differs from javaClass, so the method
            // returns false. Comparing exact classes also keeps the cast below from failing.
            if (other?.javaClass != javaClass) return false

            other as ListValuesFilterAction
            if (this.filtersSuffix != other.filtersSuffix) return false
            if (this.filterId != other.filterId) return false
            if (this.isSearchEnabled != other.isSearchEnabled) return false
            return true
        }

        public override fun hashCode(): Int {
            // Folds the three fields in declaration order with multiplier 31, so it stays
            // consistent with equals: equal field values give equal hashes.
            var result = filtersSuffix.hashCode()
            result = 31 * result + filterId.hashCode()
            result = 31 * result + isSearchEnabled.hashCode()
            return result
        }

        public override fun toString(): String {
            return "ActionSpecialOfferDetailLibraFacetFiltersFragmentToSpecialOfferDetailListValuesFilterFragment(filtersSuffix=$filtersSuffix, filterId=$filterId, isSearchEnabled=$isSearchEnabled)"
        }
    }

    @SuppressLint("ParcelCreator")
    private class CategoriesFilterAction constructor(
        private val filterId: String
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_specialOfferDetailLibraFacetFiltersFragment_to_specialOfferDetailCategoriesFilterFragment

        public override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                // Only filterId is sent, under the same key name the list-values action uses.
                result.putString("filterId", this.filterId)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as CategoriesFilterAction
            if (this.filterId != other.filterId) return false
            return true
        }

        public override fun hashCode(): Int {
            // With a single field, the hash is just filterId's hash, which matches equals
            // comparing only filterId.
            var result = filterId.hashCode()
            return result
        }

        public override fun toString(): String {
            return "ActionSpecialOfferDetailLibraFacetFiltersFragmentToSpecialOfferDetailCategoriesFilterFragment(filterId=$filterId)"
        }
    }
}
