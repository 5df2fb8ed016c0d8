/*
 * Holds two boolean navigation arguments for a gift bottom sheet and rebuilds them from a Bundle,
 * where any missing key gives false, matching the constructor defaults.
 */
package app.ui.giftsheet

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookAsGiftBottomSheetArgs(
    val isChecked: Boolean = false,
    val isGiftWrapChecked: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookAsGiftBottomSheetArgs {
            bundle.classLoader = BookAsGiftBottomSheetArgs::class.java.classLoader
            // Checking containsKey first makes an absent key fall back to false explicitly.
            val isChecked: Boolean = if (bundle.containsKey("isChecked")) {
                bundle.getBoolean("isChecked")
            } else {
                false
            }
            val isGiftWrapChecked: Boolean = if (bundle.containsKey("isGiftWrapChecked")) {
                bundle.getBoolean("isGiftWrapChecked")
            } else {
                false
            }
            return BookAsGiftBottomSheetArgs(isChecked, isGiftWrapChecked)
        }
    }
}
