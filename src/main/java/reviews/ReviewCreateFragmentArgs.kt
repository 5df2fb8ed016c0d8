/*
 * Rebuilds the review-creation screen arguments from a navigation Bundle. A product id is
 * required, and the bonus flag, the bought flag and the result callback fall back to their
 * constructor defaults. fromBundle reads each optional key only when it is present, so an absent
 * key gives the Kotlin default rather than the Bundle's own fallback.
 */
package reviews

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import ru.cynetro.chitaigorod.data.remote.requestparam.ResultCallback

data class ReviewCreateFragmentArgs(
    val productId: Int,
    val canGetBonuses: Boolean = false,
    val bought: Boolean = false,
    val resultCallback: ResultCallback? = null
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewCreateFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the stored callback object
            // with this class's loader.
            bundle.classLoader = ReviewCreateFragmentArgs::class.java.classLoader
            // getInt returns 0 for a missing key, so presence is checked first to reject a bundle
            // that has no product id.
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val productId = bundle.getInt("productId")
            val canGetBonuses = if (bundle.containsKey("canGetBonuses")) bundle.getBoolean("canGetBonuses") else false
            val bought = if (bundle.containsKey("bought")) bundle.getBoolean("bought") else false
            val resultCallback: ResultCallback? = if (bundle.containsKey("resultCallback")) {
                // The callback type must be Parcelable or Serializable before the cast. Otherwise
                // an UnsupportedOperationException is thrown, but only when the key is present.
                if (!Parcelable::class.java.isAssignableFrom(ResultCallback::class.java) && !Serializable::class.java.isAssignableFrom(
                        ResultCallback::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${ResultCallback::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("resultCallback") as ResultCallback?
            } else {
                null
            }
            return ReviewCreateFragmentArgs(
                productId = productId,
                canGetBonuses = canGetBonuses,
                bought = bought,
                resultCallback = resultCallback
            )
        }
    }
}
