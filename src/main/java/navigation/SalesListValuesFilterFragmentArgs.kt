package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the sales list-values filter screen, read from the keys the facet filters screen's
 * action sends: the facet's id (filterId), the list's filters suffix as the query, and whether
 * values can be searched and selected (isSearchEnabled).
 */
data class SalesListValuesFilterFragmentArgs(
    val facetId: String,
    val filterQuery: String,
    val isSelectionEnabled: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalesListValuesFilterFragmentArgs {
            bundle.classLoader = SalesListValuesFilterFragmentArgs::class.java.classLoader
            val facetId = bundle.getString("filterId")
                ?: throw IllegalArgumentException("Required argument \"filterId\" is missing or null")
            val filterQuery = bundle.getString("filtersSuffix")
                ?: throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing or null")
            require(bundle.containsKey("isSearchEnabled")) { "Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue" }
            return SalesListValuesFilterFragmentArgs(facetId, filterQuery, bundle.getBoolean("isSearchEnabled"))
        }
    }
}
