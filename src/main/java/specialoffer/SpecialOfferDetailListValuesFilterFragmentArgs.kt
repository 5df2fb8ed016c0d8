/*
 * Parses three required navigation arguments for the list-values filter screen from a Bundle, in
 * the order filtersSuffix, filterId, isSearchEnabled. The first missing or null argument throws
 * IllegalArgumentException, so later keys are not read.
 */
package specialoffer

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialOfferDetailListValuesFilterFragmentArgs(
  val filtersSuffix: String,
  val filterId: String,
  val isSearchEnabled: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialOfferDetailListValuesFilterFragmentArgs {
      bundle.classLoader = SpecialOfferDetailListValuesFilterFragmentArgs::class.java.classLoader
      val __filtersSuffix : String?
      if (bundle.containsKey("filtersSuffix")) {
        __filtersSuffix = bundle.getString("filtersSuffix")
        // Both string arguments reject a present-but-null value as well as an absent key.
        if (__filtersSuffix == null) {
          throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
      }
      val __filterId : String?
      if (bundle.containsKey("filterId")) {
        __filterId = bundle.getString("filterId")
        if (__filterId == null) {
          throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
      }
      val __isSearchEnabled : Boolean
      // getBoolean cannot return null, but an absent key would read as false, so presence is
      // checked explicitly.
      if (bundle.containsKey("isSearchEnabled")) {
        __isSearchEnabled = bundle.getBoolean("isSearchEnabled")
      } else {
        throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
      }
      // Constructor order must match the declared fields: suffix, id, then the search flag.
      return SpecialOfferDetailListValuesFilterFragmentArgs(__filtersSuffix, __filterId,
          __isSearchEnabled)
    }
  }
}
