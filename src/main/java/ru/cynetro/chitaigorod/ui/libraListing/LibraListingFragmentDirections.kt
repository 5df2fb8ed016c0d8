/*
 * Builds the one action leading from the listing screen to its filters. That action carries the
 * filters suffix, which the filters list later returns as its resultKey.
 */
package ru.cynetro.chitaigorod.ui.libraListing

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class LibraListingFragmentDirections private constructor() {
  private data class ActionLibraListingFragmentToLibraFilters(
    val filtersSuffix: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraListingFragment_to_libraFilters

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key has to stay "filtersSuffix", since the filters fragment reads it back under that
        // name.
        result.putString("filtersSuffix", this.filtersSuffix)
        return result
      }
  }

  companion object {
    fun actionToLibraFilters(filtersSuffix: String): NavDirections =
        ActionLibraListingFragmentToLibraFilters(filtersSuffix)
  }
}
