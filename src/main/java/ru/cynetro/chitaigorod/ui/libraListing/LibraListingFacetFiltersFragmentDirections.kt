/*
 * Builds the navigation actions leaving the facet-filters list, each as a NavDirections that pairs
 * an action id with a Bundle of arguments. The private constructor and private action classes mean
 * callers get actions only through the companion factories, typed as plain NavDirections.
 */
package ru.cynetro.chitaigorod.ui.libraListing

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class LibraListingFacetFiltersFragmentDirections private constructor() {
  private data class ActionLibraListingFacetFiltersFragmentToLibraListingCategoriesFilterFragment(
    val filterId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_LibraListingFacetFiltersFragment_to_LibraListingCategoriesFilterFragment

    /**
     * The Bundle is rebuilt on every read, so the data class fields stay the single source of
     * truth.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads back through its navArgs
        // class, or the argument arrives missing.
        result.putString("filterId", this.filterId)
        return result
      }
  }

  private data class ActionLibraListingFacetFiltersFragmentToLibraListingListValuesFilterFragment(
    val filtersSuffix: String,
    val filterId: String,
    val isSearchEnabled: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_LibraListingFacetFiltersFragment_to_LibraListingListValuesFilterFragment

    /**
     * Three keys go in one Bundle; the list-values screen reads each one separately as facetId,
     * filterQuery and isSelectionEnabled.
     */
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
    fun actionToCategoriesFilter(filterId: String): NavDirections =
        ActionLibraListingFacetFiltersFragmentToLibraListingCategoriesFilterFragment(filterId)

    /**
     * Argument order is suffix, id, flag; both strings share the same type, so a swapped call
     * still compiles.
     */
    fun actionToListValuesFilter(
      filtersSuffix: String,
      filterId: String,
      isSearchEnabled: Boolean
    ): NavDirections = ActionLibraListingFacetFiltersFragmentToLibraListingListValuesFilterFragment(
        filtersSuffix, filterId, isSearchEnabled)
  }
}
