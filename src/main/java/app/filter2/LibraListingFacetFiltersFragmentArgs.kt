/*
 * Rebuilds the facet-filters screen's single argument from a Bundle, throwing
 * IllegalArgumentException when filtersSuffix is absent or null rather than building an incomplete
 * object.
 */
package app.filter2

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraListingFacetFiltersFragmentArgs(
  val filtersSuffix: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LibraListingFacetFiltersFragmentArgs {
      // The class loader is set before any key is read, so the Bundle unpacks its contents with
      // this app's classes.
      bundle.classLoader = LibraListingFacetFiltersFragmentArgs::class.java.classLoader
      val __filtersSuffix : String
      if (bundle.containsKey("filtersSuffix")) {
        __filtersSuffix = bundle.getString("filtersSuffix")
            ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
      }
      return LibraListingFacetFiltersFragmentArgs(__filtersSuffix)
    }
  }
}
