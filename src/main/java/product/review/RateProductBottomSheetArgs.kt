/*
 * Holds the rating, review status and product id passed to a rating bottom sheet, read back from a
 * Bundle with 0 or false for any absent key.
 */
package product.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class RateProductBottomSheetArgs(
    val rating: Int = 0,
    val reviewStatus: Boolean = false,
    val productId: Int = 0,
) : NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateProductBottomSheetArgs {
            bundle.classLoader = RateProductBottomSheetArgs::class.java.classLoader
            val rating = if (bundle.containsKey("rating")) bundle.getInt("rating") else 0
            val reviewStatus = if (bundle.containsKey("reviewStatus")) bundle.getBoolean("reviewStatus") else false
            // A missing productId yields 0, the same as an explicit 0.
            val productId = if (bundle.containsKey("productId")) bundle.getInt("productId") else 0
            return RateProductBottomSheetArgs(rating, reviewStatus, productId)
        }
    }
}
