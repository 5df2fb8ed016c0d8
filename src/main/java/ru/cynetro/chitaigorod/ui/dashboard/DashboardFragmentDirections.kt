/*
 * Builds the NavDirections the Navigation component uses to leave the dashboard screen. Promo,
 * bonus and express need no data, so they are plain ActionOnlyNavDirections holding only an action
 * id. Article detail and the navigation-buttons sheet each carry one Int, held by a private data
 * class that builds a new Bundle on every read of arguments. Callers get all five only through the
 * companion factories, because the outer constructor is private.
 */
package ru.cynetro.chitaigorod.ui.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class DashboardFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same articleId are equal and share a hash code.
   */
  private data class ActionDashboardFragmentToArticleDetail(
    public val articleId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboardFragment_to_articleDetail

    public override val arguments: Bundle
      get() {
      val result = Bundle()
      // The key must match the argument name the destination reads, e.g. actionToArticleDetail(42)
      // yields {articleId=42}.
      result.putInt("articleId", this.articleId)
      return result
    }
  }

  private data class ActionDashboardFragmentToNavigationButtonsBottomSheet(
    public val dashboardBlockIndex: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboardFragment_to_navigationButtonsBottomSheet

    public override val arguments: Bundle
      get() {
      val result = Bundle()
      // The key must match the argument name the destination reads.
      result.putInt("dashboardBlockIndex", this.dashboardBlockIndex)
      return result
    }
  }

  public companion object {
    public fun actionDashboardToPromo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_promo)

    public fun actionDashboardToBonus(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_bonus)

    public fun actionDashboardToExpress(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_express)

    public fun actionToArticleDetail(articleId: Int): NavDirections = ActionDashboardFragmentToArticleDetail(articleId)

    public fun actionToNavigationButtonsBottomSheet(dashboardBlockIndex: Int): NavDirections =
        ActionDashboardFragmentToNavigationButtonsBottomSheet(dashboardBlockIndex)
  }
}
