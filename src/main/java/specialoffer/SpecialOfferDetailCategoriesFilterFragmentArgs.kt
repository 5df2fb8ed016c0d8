/*
 * Turns a navigation argument Bundle into a typed holder for one required filterId string. It
 * fails fast with IllegalArgumentException when the key is absent or maps to null.
 */
package specialoffer

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialOfferDetailCategoriesFilterFragmentArgs(
  val filterId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialOfferDetailCategoriesFilterFragmentArgs {
      // The class loader is set before any read so the Bundle unparcels with this app's classes.
      bundle.classLoader = SpecialOfferDetailCategoriesFilterFragmentArgs::class.java.classLoader
      val __filterId : String?
      if (bundle.containsKey("filterId")) {
        __filterId = bundle.getString("filterId")
        if (__filterId == null) {
          throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
      }
      return SpecialOfferDetailCategoriesFilterFragmentArgs(__filterId)
    }
  }
}
