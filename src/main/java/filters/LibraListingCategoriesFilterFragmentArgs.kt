package filters

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the listing's categories filter screen; filterId is the only one.
 */
data class LibraListingCategoriesFilterFragmentArgs(
  val filterId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LibraListingCategoriesFilterFragmentArgs {
      bundle.classLoader = LibraListingCategoriesFilterFragmentArgs::class.java.classLoader
      val __filterId : String
      if (bundle.containsKey("filterId")) {
        __filterId = bundle.getString("filterId")
            ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
      }
      return LibraListingCategoriesFilterFragmentArgs(__filterId)
    }
  }
}
