/*
 * Builds the product list screen's arguments from a navigation Bundle. fromBundle reads each entry
 * and turns a missing or null required value into an IllegalArgumentException, so a returned
 * instance always has non-null request arguments and toolbar name.
 */
package app.productlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductListFragmentArgs(
    val productRequestArgs: Array<String>,
    val screenToolbarName: String,
    val requestType: Int = 0 // type == 1 - publisher's books (all), 2 - publisher's book series, 3 - author's books
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // The Bundle's class loader is set before any value is read, so that entries are
            // unpacked with this class's loader.
            bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
            val __requestType : Int
            if (bundle.containsKey("requestType")) {
                __requestType = bundle.getInt("requestType")
            } else {
                // An absent requestType falls back to 0, the same as the constructor default.
                __requestType = 0
            }
            // A key that is missing and a key that is present but holds null are checked
            // separately, and each gets its own error message.
            if (!bundle.containsKey("productRequestArgs")) {
                throw IllegalArgumentException("Required argument \"productRequestArgs\" is missing and does not have an android:defaultValue")
            }
            val __productRequestArgs : Array<String>?
            __productRequestArgs = bundle.getStringArray("productRequestArgs")
            if(__productRequestArgs == null) {
                throw IllegalArgumentException("Argument \"productRequestArgs\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("screenToolbarName")) {
                throw IllegalArgumentException("Required argument \"screenToolbarName\" is missing and does not have an android:defaultValue")
            }
            val __screenToolbarName : String?
            __screenToolbarName = bundle.getString("screenToolbarName")
            if(__screenToolbarName == null) {
                throw IllegalArgumentException("Argument \"screenToolbarName\" is marked as non-null but was passed a null value.")
            }
            // The values are passed in constructor order, so requestType comes last.
            return ProductListFragmentArgs(__productRequestArgs, __screenToolbarName, __requestType)
        }
    }
}
