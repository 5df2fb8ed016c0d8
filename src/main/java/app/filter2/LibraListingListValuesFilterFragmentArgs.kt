/*
 * Reads the list-values filter screen's arguments from a navigation Bundle. All three arguments
 * are required, so a missing key or a null string throws IllegalArgumentException before any
 * instance exists.
 */
package app.filter2

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraListingListValuesFilterFragmentArgs(
  val filtersSuffix: String,
  val filterId: String,
  val isSearchEnabled: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LibraListingListValuesFilterFragmentArgs {
      // The class loader is set before any lookup so the Bundle unpacks with this class's loader.
      bundle.classLoader = LibraListingListValuesFilterFragmentArgs::class.java.classLoader
      val __filtersSuffix : String
      if (bundle.containsKey("filtersSuffix")) {
        __filtersSuffix = bundle.getString("filtersSuffix")
            ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
      }
      val __filterId : String
      if (bundle.containsKey("filterId")) {
        __filterId = bundle.getString("filterId")
            ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
      }
      val __isSearchEnabled : Boolean
      if (bundle.containsKey("isSearchEnabled")) {
        // This Boolean has no fallback, unlike isRecommend in LibraListingFragmentArgs. getBoolean
        // would return false for an absent key, so only the containsKey check makes its absence an
        // error.
        __isSearchEnabled = bundle.getBoolean("isSearchEnabled")
      } else {
        throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
      }
      return LibraListingListValuesFilterFragmentArgs(__filtersSuffix, __filterId, __isSearchEnabled)
    }
  }
}
