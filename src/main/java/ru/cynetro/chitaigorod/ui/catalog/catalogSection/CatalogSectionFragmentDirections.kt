/*
 * Builds the single navigation request from a catalog section to its filters. The request carries
 * filtersSuffix and an Int categoryId. CatalogSectionLibraFacetFiltersFragment reads that
 * categoryId in onCreate to build its section view model.
 */
package ru.cynetro.chitaigorod.ui.catalog.catalogSection

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class CatalogSectionFragmentDirections private constructor() {
    private data class ActionCatalogSectionFragmentToLibraFilters(val filtersSuffix: String, val categoryId: Int) : NavDirections {
        override val actionId: Int = R.id.action_catalog_section_fragment_to_libra_filters

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                // categoryId is written with putInt, so the receiving args must declare an integer
                // here.
                result.putInt("categoryId", this.categoryId)
                return result
            }
    }

    companion object {
        fun toLibraFilters(filtersSuffix: String, categoryId: Int): NavDirections =
                ActionCatalogSectionFragmentToLibraFilters(filtersSuffix, categoryId)
    }
}
