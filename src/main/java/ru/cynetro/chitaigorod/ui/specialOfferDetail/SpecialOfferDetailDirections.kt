/*
 * Builds the navigation action from the special offer detail screen to the filters screen, with
 * the filter suffix string as its only argument. Callers get it through the companion factory,
 * because the concrete class is private.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SpecialOfferDetailDirections private constructor() {
  private class LibraFiltersAction(private val filtersSuffix: String) : NavDirections {
    public override val actionId: Int = R.id.action_specialOfferDetail_to_libra_filters

    /**
     * Each access builds a new Bundle that holds the suffix under the key "filtersSuffix".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filtersSuffix", this.filtersSuffix)
        return result
      }

    /**
     * Equality and the hash code depend only on filtersSuffix, so two actions with the same suffix
     * compare equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LibraFiltersAction) return false

      if (filtersSuffix != other.filtersSuffix) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = filtersSuffix.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionSpecialOfferDetailToLibraFilters(filtersSuffix=$filtersSuffix)"
    }
  }

  public companion object {
    public fun libraFiltersAction(filtersSuffix: String): NavDirections = LibraFiltersAction(filtersSuffix)
  }
}
