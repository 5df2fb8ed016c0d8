/*
 * Builds navigation directions from the facet filters screen to either the list-values filter
 * screen or the categories filter screen. Callers use the companion factories, which wrap the
 * arguments in private NavDirections data classes. Each class exposes a fixed destination action
 * id and packs its fields into a Bundle.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SearchFacetFiltersFragmentDirections {
  /**
   * Carries the filter id and whether search is enabled in the list-values screen.
   */
  private data class ToSearchListValuesFilterAction(
      val filterId: String,
      val isSearchEnabled: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.to_search_list_values_filter

    /**
     * The Bundle keys "filterId" and "isSearchEnabled" must match the argument names the
     * destination reads; a new Bundle is built on every access.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filterId", this.filterId)
        result.putBoolean("isSearchEnabled", this.isSearchEnabled)
        return result
      }

    override fun toString(): String =
        "ActionSearchFacetFiltersFragmentToSearchListValuesFilterFragment(filterId=" + filterId +
            ", isSearchEnabled=" + isSearchEnabled + ")"
  }

  private data class ToSearchCategoriesFilterAction(val filterId: String) : NavDirections {
    override val actionId: Int = R.id.to_search_categories_filter

    /**
     * Passes only the filter id, under the key "filterId".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filterId", this.filterId)
        return result
      }

    override fun toString(): String =
        "ActionSearchFacetFiltersFragmentToSearchCategoriesFilterFragment(filterId=" + filterId + ")"
  }

  /**
   * The only way to obtain these directions, since the implementing classes are private.
   */
  companion object {
    fun toSearchListValuesFilterFragment(filterId: String, isSearchEnabled: Boolean): NavDirections
        = ToSearchListValuesFilterAction(filterId, isSearchEnabled)

    fun toSearchCategoriesFilterFragment(filterId: String): NavDirections =
        ToSearchCategoriesFilterAction(filterId)
  }
}
