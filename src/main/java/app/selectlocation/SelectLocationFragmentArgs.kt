/*
 * Holds the navigation arguments for the location selection screen: eight flags and a country id,
 * each with a default. fromBundle reads a key only when it is present, so a missing key gives the
 * same default as the constructor. For example, a bundle without "isChangeCountryEnabled" gives
 * true. The key strings must match the property names exactly, including "stratForResult".
 */
package app.selectlocation

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectLocationFragmentArgs(
    val stratForResult: Boolean = false,
    val isFromProduct: Boolean = false,
    val isFromOnboarding: Boolean = false,
    val isFromCheckout: Boolean = false,
    val isFromCheckoutGiftAsBook: Boolean = false,
    val isChangeCountryEnabled: Boolean = true,
    val preselectedCountryId: Int = 0,
    val isFromPersonalData: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectLocationFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its contents, which happens on the
            // first access below.
            bundle.classLoader = SelectLocationFragmentArgs::class.java.classLoader
            val __stratForResult : Boolean
            if (bundle.containsKey("stratForResult")) {
                __stratForResult = bundle.getBoolean("stratForResult")
            } else {
                __stratForResult = false
            }
            val __isFromProduct : Boolean
            if (bundle.containsKey("isFromProduct")) {
                __isFromProduct = bundle.getBoolean("isFromProduct")
            } else {
                __isFromProduct = false
            }
            val __isFromOnboarding : Boolean
            if (bundle.containsKey("isFromOnboarding")) {
                __isFromOnboarding = bundle.getBoolean("isFromOnboarding")
            } else {
                __isFromOnboarding = false
            }
            val __isFromCheckout : Boolean
            if (bundle.containsKey("isFromCheckout")) {
                __isFromCheckout = bundle.getBoolean("isFromCheckout")
            } else {
                __isFromCheckout = false
            }
            val __isFromCheckoutGiftAsBook : Boolean
            if (bundle.containsKey("isFromCheckoutGiftAsBook")) {
                __isFromCheckoutGiftAsBook = bundle.getBoolean("isFromCheckoutGiftAsBook")
            } else {
                __isFromCheckoutGiftAsBook = false
            }
            val __isChangeCountryEnabled : Boolean
            // The check matters most here: getBoolean returns false for a missing key, but this
            // flag defaults to true.
            if (bundle.containsKey("isChangeCountryEnabled")) {
                __isChangeCountryEnabled = bundle.getBoolean("isChangeCountryEnabled")
            } else {
                __isChangeCountryEnabled = true
            }
            val __preselectedCountryId : Int
            // When the key is missing the id is 0, the value that setSelectedCountryId ignores.
            if (bundle.containsKey("preselectedCountryId")) {
                __preselectedCountryId = bundle.getInt("preselectedCountryId")
            } else {
                __preselectedCountryId = 0
            }
            val __isFromPersonalData : Boolean
            if (bundle.containsKey("isFromPersonalData")) {
                __isFromPersonalData = bundle.getBoolean("isFromPersonalData")
            } else {
                __isFromPersonalData = false
            }
            // The arguments are positional, so their order must match the constructor's parameter
            // order. Swapping two Boolean flags would still compile but would mix up their values.
            return SelectLocationFragmentArgs(__stratForResult, __isFromProduct,
                    __isFromOnboarding, __isFromCheckout, __isFromCheckoutGiftAsBook,
                    __isChangeCountryEnabled, __preselectedCountryId, __isFromPersonalData)
        }
    }
}
