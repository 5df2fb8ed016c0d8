/*
 * Holds the navigation arguments for a product screen and rebuilds them from a Bundle. Each key
 * missing from the bundle falls back to the same default as the constructor, so an empty bundle
 * gives the same object as calling the constructor with no arguments.
 */
package product.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductFragmentArgs(
    val id: Int = 0,
    val urlId: String? = null,
    val isInteractive: Boolean = true,
    val afContentList: String? = null,
    val productShelfName: String? = null,
    val productShelfIndex: Int = -1,
) :
    NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            bundle.classLoader = ProductFragmentArgs::class.java.classLoader
            // containsKey is checked first so that an absent key yields the declared default
            // rather than the Bundle getter's own fallback. For example, a missing isInteractive
            // gives true instead of false, and a missing productShelfIndex gives -1 instead of 0.
            val id = if (bundle.containsKey("id")) bundle.getInt("id") else 0
            val urlId = if (bundle.containsKey("urlId")) bundle.getString("urlId") else null
            val isInteractive = if (bundle.containsKey("isInteractive")) bundle.getBoolean("isInteractive") else true
            val afContentList = if (bundle.containsKey("afContentList")) bundle.getString("afContentList") else null
            val productShelfName = if (bundle.containsKey("productShelfName")) bundle.getString("productShelfName") else null
            val productShelfIndex = if (bundle.containsKey("productShelfIndex")) bundle.getInt("productShelfIndex") else -1
            return ProductFragmentArgs(id, urlId, isInteractive, afContentList, productShelfName, productShelfIndex)
        }
    }
}
