package facetfilters

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the search facet filters screen (search_graph.xml): the filters already added to
 * the search, sent as "addedFilters".
 */
data class FacetFiltersArgs(val filterSuffix: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FacetFiltersArgs {
            bundle.classLoader = FacetFiltersArgs::class.java.classLoader
            return FacetFiltersArgs(bundle.getString("addedFilters") ?: "")
        }
    }
}
