/*
 * Rebuilds the single filterId navigation argument from a Bundle. It fails fast when the key is
 * absent or when its stored value is null.
 */
package app.constructor

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConstructorCategoriesFilterFragmentArgs(
    val filterId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConstructorCategoriesFilterFragmentArgs {
            // Sets the class loader before any read so that values unpacked from the bundle
            // resolve against this app's classes.
            bundle.classLoader = ConstructorCategoriesFilterFragmentArgs::class.java.classLoader
            require(bundle.containsKey("filterId")) { "Required argument \"filterId\" is missing and does not have an android:defaultValue" }
            return ConstructorCategoriesFilterFragmentArgs(filterId = bundle.getString("filterId") ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value."))
        }
    }
}
