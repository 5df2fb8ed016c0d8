/*
 * Turns a navigation Bundle into the listing screen's arguments. listName and filtersSuffix are
 * required, while the six recommendation and listing fields fall back to the same defaults as the
 * constructor when their keys are absent. Each key is checked with containsKey before it is read,
 * so an absent key and a key holding a null string are handled differently. Only the null string
 * throws for the optional fields.
 */
package app.filter2

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraListingFragmentArgs(
  val listName: String,
  val filtersSuffix: String,
  val isRecommend: Boolean = false,
  val recommendShelfIdForTitle: Int = 0,
  val recommendFiltersSuffix: String = "",
  val listingType: String = "",
  val listingId: Int = 0,
  val addedFilters: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LibraListingFragmentArgs {
      // The class loader is assigned before the first containsKey call, which is where the
      // Bundle's contents get unpacked.
      bundle.classLoader = LibraListingFragmentArgs::class.java.classLoader
      val __listName : String
      // listName has no default, so a Bundle without it cannot yield an instance and an
      // IllegalArgumentException is thrown instead.
      if (bundle.containsKey("listName")) {
        __listName = bundle.getString("listName")
            ?: throw IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue")
      }
      val __filtersSuffix : String
      if (bundle.containsKey("filtersSuffix")) {
        __filtersSuffix = bundle.getString("filtersSuffix")
            ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
      }
      val __isRecommend : Boolean
      if (bundle.containsKey("isRecommend")) {
        __isRecommend = bundle.getBoolean("isRecommend")
      } else {
        __isRecommend = false
      }
      val __recommendShelfIdForTitle : Int
      if (bundle.containsKey("recommendShelfIdForTitle")) {
        // getInt also returns 0 for a missing key, so both branches agree. The explicit 0 keeps
        // this matching the constructor default.
        __recommendShelfIdForTitle = bundle.getInt("recommendShelfIdForTitle")
      } else {
        __recommendShelfIdForTitle = 0
      }
      val __recommendFiltersSuffix : String
      if (bundle.containsKey("recommendFiltersSuffix")) {
        // A key that is present but holds null is rejected rather than mapped to the empty
        // default. For example, putString("recommendFiltersSuffix", null) throws here.
        __recommendFiltersSuffix = bundle.getString("recommendFiltersSuffix")
            ?: throw IllegalArgumentException("Argument \"recommendFiltersSuffix\" is marked as non-null but was passed a null value.")
      } else {
        __recommendFiltersSuffix = ""
      }
      val __listingType : String
      if (bundle.containsKey("listingType")) {
        __listingType = bundle.getString("listingType")
            ?: throw IllegalArgumentException("Argument \"listingType\" is marked as non-null but was passed a null value.")
      } else {
        __listingType = ""
      }
      val __listingId : Int
      if (bundle.containsKey("listingId")) {
        __listingId = bundle.getInt("listingId")
      } else {
        __listingId = 0
      }
      val __addedFilters : String
      if (bundle.containsKey("addedFilters")) {
        __addedFilters = bundle.getString("addedFilters")
            ?: throw IllegalArgumentException("Argument \"addedFilters\" is marked as non-null but was passed a null value.")
      } else {
        __addedFilters = ""
      }
      // Arguments are passed by position, so this call must follow the constructor's parameter
      // order if fields are added or reordered.
      return LibraListingFragmentArgs(__listName, __filtersSuffix, __isRecommend,
          __recommendShelfIdForTitle, __recommendFiltersSuffix, __listingType, __listingId,
          __addedFilters)
    }
  }
}
