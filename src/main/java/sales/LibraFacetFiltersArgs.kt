package sales

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the sales facet filters screen: the list's filters suffix (salesFragment's action sends it). */
data class LibraFacetFiltersArgs(val filtersSuffix: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraFacetFiltersArgs {
            bundle.classLoader = LibraFacetFiltersArgs::class.java.classLoader
            require(bundle.containsKey("filtersSuffix")) { "Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue" }
            val filtersSuffix = bundle.getString("filtersSuffix")
                ?: throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
            return LibraFacetFiltersArgs(filtersSuffix)
        }
    }
}
