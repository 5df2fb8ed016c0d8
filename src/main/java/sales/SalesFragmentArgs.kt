package sales

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the sales list: the filters added to the list's query (the global sales action sends them). */
data class SalesFragmentArgs(val addedFilters: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalesFragmentArgs {
            bundle.classLoader = SalesFragmentArgs::class.java.classLoader
            require(bundle.containsKey("addedFilters")) { "Required argument \"addedFilters\" is missing and does not have an android:defaultValue" }
            val addedFilters = bundle.getString("addedFilters")
                ?: throw IllegalArgumentException("Argument \"addedFilters\" is marked as non-null but was passed a null value.")
            return SalesFragmentArgs(addedFilters)
        }
    }
}
