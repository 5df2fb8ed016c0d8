/*
 * Builds the typed argument holder for the facet filters screen from a Bundle, requiring a
 * non-null filtersSuffix string.
 */
package specialoffer

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialOfferDetailLibraFacetFiltersFragmentArgs(
  val filtersSuffix: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialOfferDetailLibraFacetFiltersFragmentArgs {
      bundle.classLoader = SpecialOfferDetailLibraFacetFiltersFragmentArgs::class.java.classLoader
      val __filtersSuffix : String?
      if (bundle.containsKey("filtersSuffix")) {
        __filtersSuffix = bundle.getString("filtersSuffix")
        // Presence alone is not enough: a key stored with a null value also throws, so the
        // non-null constructor parameter always receives a real string.
        if (__filtersSuffix == null) {
          throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
      }
      return SpecialOfferDetailLibraFacetFiltersFragmentArgs(__filtersSuffix)
    }
  }
}
