/*
 * Reads the detail screen's navigation arguments from a Bundle. specialOfferId is required, while
 * addedFilters may be omitted and then falls back to the same default the constructor declares.
 */
package specialoffer

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialOfferDetailFragmentArgs(
  val specialOfferId: Int,
  val addedFilters: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialOfferDetailFragmentArgs {
      bundle.classLoader = SpecialOfferDetailFragmentArgs::class.java.classLoader
      val __specialOfferId : Int
      if (bundle.containsKey("specialOfferId")) {
        // getInt cannot yield null, so containsKey alone decides whether this required argument is
        // present.
        __specialOfferId = bundle.getInt("specialOfferId")
      } else {
        throw IllegalArgumentException("Required argument \"specialOfferId\" is missing and does not have an android:defaultValue")
      }
      val __addedFilters : String?
      if (bundle.containsKey("addedFilters")) {
        __addedFilters = bundle.getString("addedFilters")
        // A key that is present but holds null is rejected rather than defaulted; only an absent
        // key gets the default.
        if (__addedFilters == null) {
          throw IllegalArgumentException("Argument \"addedFilters\" is marked as non-null but was passed a null value.")
        }
      } else {
        __addedFilters = ""
      }
      return SpecialOfferDetailFragmentArgs(__specialOfferId, __addedFilters)
    }
  }
}
