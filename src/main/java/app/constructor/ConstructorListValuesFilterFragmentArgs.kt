/*
 * Restores three navigation arguments from a Bundle in a fixed order: filtersSuffix, then
 * filterId, then isSearchEnabled. It throws on the first one that is missing.
 */
package app.constructor

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConstructorListValuesFilterFragmentArgs(
    val filtersSuffix: String,
    val filterId: String,
    val isSearchEnabled: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConstructorListValuesFilterFragmentArgs {
            bundle.classLoader = ConstructorListValuesFilterFragmentArgs::class.java.classLoader
            require(bundle.containsKey("filtersSuffix")) { "Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue" }
            // filtersSuffix is read and null-checked before the filterId key is tested, so a
            // bundle that lacks both reports the filtersSuffix error.
            val string = bundle.getString("filtersSuffix")
                ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
            require(bundle.containsKey("filterId")) { "Required argument \"filterId\" is missing and does not have an android:defaultValue" }
            return ConstructorListValuesFilterFragmentArgs(
                filtersSuffix = string,
                filterId = bundle.getString("filterId") ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value."),
                isSearchEnabled = if (bundle.containsKey("isSearchEnabled")) bundle.getBoolean("isSearchEnabled") else throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
