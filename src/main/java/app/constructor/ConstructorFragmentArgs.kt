/*
 * Restores the path and urlParameter navigation arguments from a Bundle and requires both keys to
 * exist.
 */
package app.constructor

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConstructorFragmentArgs(
    val path: String,
    val urlParameter: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConstructorFragmentArgs {
            bundle.classLoader = ConstructorFragmentArgs::class.java.classLoader
            require(bundle.containsKey("path")) { "Required argument \"path\" is missing and does not have an android:defaultValue" }
            return ConstructorFragmentArgs(
                path = bundle.getString("path") ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value."),
                urlParameter = if (bundle.containsKey("urlParameter")) bundle.getString("urlParameter") else throw IllegalArgumentException("Required argument \"urlParameter\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
