/*
 * Builds navigation directions from the onboarding location screen. toSelectLocation returns a
 * plain action with no arguments. toSelectLocationWith wraps six flags and a country id in a
 * private NavDirections. Its arguments bundle carries them to the select-location destination
 * under keys named like the parameters.
 */
package ru.cynetro.chitaigorod.ui.onboarding.location

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class OnboardingLocationDirections {

    /**
     * Defaults match those of toSelectLocationWith: isChangeCountryEnabled is true and every other
     * flag is false unless set. A preselectedCountryId of 0 is stored as is.
     */
    private class ActionToSelectLocation(
        private val stratForResult: Boolean = false,
        private val isFromProduct: Boolean = false,
        private val isFromOnboarding: Boolean = false,
        private val isFromCheckout: Boolean = false,
        private val isFromCheckoutGiftAsBook: Boolean = false,
        private val isChangeCountryEnabled: Boolean = true,
        private val preselectedCountryId: Int = 0,
    ) : NavDirections {
        /**
         * Fixed for every instance; only the arguments differ between calls.
         */
        override val actionId: Int = R.id.action_onboarding_location_fragment_to_select_location_fragment

        /**
         * Value equality over all seven fields, so two directions built with the same arguments
         * compare equal even as different objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToSelectLocation) return false

            if (stratForResult != other.stratForResult) return false
            if (isFromProduct != other.isFromProduct) return false
            if (isFromOnboarding != other.isFromOnboarding) return false
            if (isFromCheckout != other.isFromCheckout) return false
            if (isFromCheckoutGiftAsBook != other.isFromCheckoutGiftAsBook) return false
            if (isChangeCountryEnabled != other.isChangeCountryEnabled) return false
            if (preselectedCountryId != other.preselectedCountryId) return false

            return true
        }

        /**
         * Folds the seven field hashes with factor 31 in declaration order, matching equals. The
         * Int arithmetic wraps on overflow, which only changes the hash value.
         */
        override fun hashCode(): Int {
            var result = stratForResult.hashCode()
            result = 31 * result + isFromProduct.hashCode()
            result = 31 * result + isFromOnboarding.hashCode()
            result = 31 * result + isFromCheckout.hashCode()
            result = 31 * result + isFromCheckoutGiftAsBook.hashCode()
            result = 31 * result + isChangeCountryEnabled.hashCode()
            result = 31 * result + preselectedCountryId.hashCode()
            return result
        }

        /**
         * Built fresh on each read. The receiving screen must read the same string keys, so
         * renaming a key here without changing the reader breaks that lookup.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("stratForResult", stratForResult)
                putBoolean("isFromProduct", isFromProduct)
                putBoolean("isFromOnboarding", isFromOnboarding)
                putBoolean("isFromCheckout", isFromCheckout)
                putBoolean("isFromCheckoutGiftAsBook", isFromCheckoutGiftAsBook)
                putBoolean("isChangeCountryEnabled", isChangeCountryEnabled)
                putInt("preselectedCountryId", preselectedCountryId)
            }

        override fun toString(): String {
            return "ActionOnboardingLocationFragmentToSelectLocationFragment(stratForResult=$stratForResult, isFromProduct=$isFromProduct, isFromOnboarding=$isFromOnboarding, isFromCheckout=$isFromCheckout, isFromCheckoutGiftAsBook=$isFromCheckoutGiftAsBook, isChangeCountryEnabled=$isChangeCountryEnabled, preselectedCountryId=$preselectedCountryId)"
        }
    }

    /**
     * Entry points for callers; the concrete direction class stays private.
     */
    companion object LocationActions {
        fun toSelectLocation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboarding_location_fragment_to_next_step)

        /**
         * Passes arguments in constructor order, and all but the last are Booleans, so two swapped
         * positional arguments would still compile. For example,
         * toSelectLocationWith(isFromOnboarding = true) yields a bundle with isFromOnboarding
         * true, isChangeCountryEnabled true and preselectedCountryId 0.
         */
        fun toSelectLocationWith(
            stratForResult: Boolean = false,
            isFromProduct: Boolean = false,
            isFromOnboarding: Boolean = false,
            isFromCheckout: Boolean = false,
            isFromCheckoutGiftAsBook: Boolean = false,
            isChangeCountryEnabled: Boolean = true,
            preselectedCountryId: Int = 0,
        ): NavDirections {
            return ActionToSelectLocation(
                stratForResult,
                isFromProduct,
                isFromOnboarding,
                isFromCheckout,
                isFromCheckoutGiftAsBook,
                isChangeCountryEnabled,
                preselectedCountryId,
            )
        }
    }
}
