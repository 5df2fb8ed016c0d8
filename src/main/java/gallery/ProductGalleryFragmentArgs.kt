package gallery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The product's image paths, in gallery order. The argument is required.
 */
data class ProductGalleryFragmentArgs(
    val images: Array<String>,
) :
    NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductGalleryFragmentArgs {
            bundle.classLoader = ProductGalleryFragmentArgs::class.java.classLoader
            val images = requireNotNull(bundle.getStringArray("images")) {
                "Argument \"images\" is missing and does not have an android:defaultValue"
            }
            return ProductGalleryFragmentArgs(images)
        }
    }
}
