/*
 * Restores the filtersSuffix navigation argument from a Bundle. A missing key and a stored null
 * both end in an IllegalArgumentException.
 */
package app.constructor

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConstructorFacetFiltersFragmentArgs(
    val filtersSuffix: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConstructorFacetFiltersFragmentArgs {
            bundle.classLoader = ConstructorFacetFiltersFragmentArgs::class.java.classLoader
            require(bundle.containsKey("filtersSuffix")) { "Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue" }
            // A key that is present but holds null still passes the require check, so the elvis
            // throw is the separate guard for that case.
            return ConstructorFacetFiltersFragmentArgs(
                filtersSuffix = bundle.getString("filtersSuffix")
                    ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
