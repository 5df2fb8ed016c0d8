/*
 * Rebuilds the address search screen arguments from a navigation Bundle. Only fragmentForResult is
 * required. initAddress defaults to an empty string, countryCodeISO to null and cityId to 0 when
 * their keys are absent. A key that is present but holds null is rejected for the non-null strings
 * and accepted for countryCodeISO, so presence and nullness are checked separately.
 */
package ui.searchaddress

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchAddressFragmentArgs(
    val fragmentForResult: String,
    val initAddress: String = "",
    val countryCodeISO: String? = null,
    val cityId: Int = 0,
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchAddressFragmentArgs {
            bundle.classLoader = SearchAddressFragmentArgs::class.java.classLoader
            val initAddress: String?
            if (bundle.containsKey("initAddress")) {
                // A present key can still hold null, and the constructor parameter is non-null, so
                // the value is checked after reading.
                initAddress = bundle.getString("initAddress")
                if (initAddress == null) {
                    throw IllegalArgumentException("Argument \"initAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                initAddress = ""
            }
            val countryCodeISO: String?
            if (bundle.containsKey("countryCodeISO")) {
                countryCodeISO = bundle.getString("countryCodeISO")
            } else {
                countryCodeISO = null
            }
            val cityId: Int
            // Without the key, getInt would also return 0. This branch only makes the default
            // explicit.
            if (bundle.containsKey("cityId")) {
                cityId = bundle.getInt("cityId")
            } else {
                cityId = 0
            }
            // The required check runs after the optional reads. If initAddress holds null and
            // fragmentForResult is also missing, the initAddress error is the one thrown.
            if (!bundle.containsKey("fragmentForResult")) {
                throw IllegalArgumentException("Required argument \"fragmentForResult\" is missing and does not have an android:defaultValue")
            }
            val fragmentForResult = bundle.getString("fragmentForResult")
            if (fragmentForResult == null) {
                throw IllegalArgumentException("Argument \"fragmentForResult\" is marked as non-null but was passed a null value.")
            }
            return SearchAddressFragmentArgs(
                fragmentForResult = fragmentForResult,
                initAddress = initAddress,
                countryCodeISO = countryCodeISO,
                cityId = cityId
            )
        }
    }
}
