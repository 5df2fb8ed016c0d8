/*
 * Builds the navigation requests that leave the catalog facet-filters screen for two filter
 * screens. The list-values request carries the filter suffix, the filter id and a search flag. The
 * categories request carries only the filter id. Both keep the same pattern: each request is a
 * private data class that builds a fresh Bundle on every read of arguments.
 */
package ru.cynetro.chitaigorod.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class CatalogLibraFacetFiltersDirections private constructor() {
  private data class ActionCatalogLibraFacetFiltersFragmentToCatalogListValuesFilterFragment(
    val filtersSuffix: String,
    val filterId: String,
    val isSearchEnabled: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalog_libra_facet_filters_fragment_to_catalog_list_values_filter_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filtersSuffix", this.filtersSuffix)
        result.putString("filterId", this.filterId)
        // isSearchEnabled is written with putBoolean, so the receiving args must declare a boolean
        // under this key.
        result.putBoolean("isSearchEnabled", this.isSearchEnabled)
        return result
      }
  }

  private data class ActionCatalogLibraFacetFiltersFragmentToCatalogCategoriesFilterFragment(
      val filterId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalog_libra_facet_filters_fragment_to_catalogCategoriesFilterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filterId", this.filterId)
        return result
      }
  }

  companion object {
    fun toCatalogListValuesFilter(
      filtersSuffix: String,
      filterId: String,
      isSearchEnabled: Boolean
    ): NavDirections = ActionCatalogLibraFacetFiltersFragmentToCatalogListValuesFilterFragment(filtersSuffix, filterId, isSearchEnabled)

    /**
     * Only filterId is sent, so the categories screen gets no filtersSuffix from this request.
     */
    fun toCatalogCategoriesFilter(filterId: String): NavDirections = ActionCatalogLibraFacetFiltersFragmentToCatalogCategoriesFilterFragment(filterId)
  }
}
