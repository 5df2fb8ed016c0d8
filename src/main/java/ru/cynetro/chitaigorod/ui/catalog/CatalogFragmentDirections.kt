/*
 * Builds the navigation requests that leave the catalog screen. The private constructor leaves the
 * companion factories as the only way in. Each factory returns a private data class whose
 * arguments getter packs its fields into a new Bundle under fixed string keys, and the
 * destination's generated args must read those same keys.
 */
package ru.cynetro.chitaigorod.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class CatalogFragmentDirections private constructor() {
  private data class ActionCatalogFragmentToLibraFilters(val filtersSuffix: String) : NavDirections {
    override val actionId: Int = R.id.action_catalog_fragment_to_libra_filters

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filtersSuffix", this.filtersSuffix)
        return result
      }
  }

  /**
   * searchQuery defaults to null and is still passed to putString, so the Bundle then holds the
   * key with a null value rather than leaving it out.
   */
  private data class ActionCatalogFragmentToSearchSuggestionFragment(val searchQuery: String? = null) : NavDirections {
    override val actionId: Int = R.id.action_catalog_fragment_to_search_suggestion_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchQuery", this.searchQuery)
        return result
      }
  }

  companion object {
    fun toLibraFilters(filtersSuffix: String): NavDirections =
        ActionCatalogFragmentToLibraFilters(filtersSuffix)

    fun toSearchSuggestion(searchQuery: String? = null): NavDirections = ActionCatalogFragmentToSearchSuggestionFragment(searchQuery)
  }
}
