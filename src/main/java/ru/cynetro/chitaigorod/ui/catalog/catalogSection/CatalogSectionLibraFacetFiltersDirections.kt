/*
 * Builds the one navigation request from the section facet-filters screen to the section
 * list-values screen. CatalogSectionLibraFacetFiltersFragment sends it in two ways: when a filter
 * is opened, with its resultKey and true, and when a filter is cleared, with an empty suffix and
 * false.
 */
package ru.cynetro.chitaigorod.ui.catalog.catalogSection

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class CatalogSectionLibraFacetFiltersDirections private constructor() {
    private data class ActionCatalogSectionLibraFacetFiltersFragmentToCatalogSectionListValuesFilterFragment(
            val filtersSuffix: String,
            val filterId: String,
            val isSearchEnabled: Boolean
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_catalogSectionLibraFacetFiltersFragment_to_catalog_section_list_values_filter_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("filtersSuffix", this.filtersSuffix)
                result.putString("filterId", this.filterId)
                result.putBoolean("isSearchEnabled", this.isSearchEnabled)
                return result
            }
    }

    companion object {
        fun toCatalogSectionListValuesFilter(
            filtersSuffix: String,
            filterId: String,
            isSearchEnabled: Boolean
        ): NavDirections = ActionCatalogSectionLibraFacetFiltersFragmentToCatalogSectionListValuesFilterFragment(filtersSuffix, filterId, isSearchEnabled)
    }
}
