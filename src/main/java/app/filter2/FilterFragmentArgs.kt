/*
 * Reads the required filterId navigation argument from a Bundle and throws instead of falling back
 * to a default.
 */
package app.filter2

import androidx.navigation.NavArgs
import android.os.Bundle

data class FilterFragmentArgs(
    val filterId: String
) : NavArgs {

    override fun toString(): String = "LibraListingCategoriesFilterFragmentArgs(filterId=$filterId)"

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val __filterId : String?
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                // A present key holding null and a missing key both throw
                // IllegalArgumentException.
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            return FilterFragmentArgs(__filterId)
        }
    }
}
