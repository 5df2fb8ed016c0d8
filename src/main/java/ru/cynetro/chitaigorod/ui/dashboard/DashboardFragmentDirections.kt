package ru.cynetro.chitaigorod.ui.dashboard

import android.os.Bundle
import P1.a_2
import P1.r_2
import ru.cynetro.chitaigorod.R

/**
 * Private constructor: this class is never instantiated, and actions come only from the companion
 * factories.
 */
class DashboardFragmentDirections private constructor() {
  private data class ActionDashboardFragmentToArticleDetail(
    public val articleId: Int
  ) : r_2 {
    private val actionId: Int = R.id.action_dashboardFragment_to_articleDetail

    public override fun a(): Int = actionId

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "articleId" must match the argument name the destination reads, so rename both
      // sides together.
      result.putInt("articleId", this.articleId)
      return result
    }
  }

  private data class ActionDashboardFragmentToNavigationButtonsBottomSheet(
    public val dashboardBlockIndex: Int
  ) : r_2 {
    private val actionId: Int = R.id.action_dashboardFragment_to_navigationButtonsBottomSheet

    public override fun a(): Int = actionId

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("dashboardBlockIndex", this.dashboardBlockIndex)
      return result
    }
  }

  public companion object {
    /**
     * Actions without arguments need only their action id, so no data class is defined for them.
     */
    public fun actionDashboardToPromo(): r_2 =
        a_2(R.id.action_dashboardFragment_to_promo)

    public fun actionDashboardToBonus(): r_2 =
        a_2(R.id.action_dashboardFragment_to_bonus)

    public fun actionDashboardToExpress(): r_2 =
        a_2(R.id.action_dashboardFragment_to_express)

    public fun actionToArticleDetail(articleId: Int): r_2 = ActionDashboardFragmentToArticleDetail(articleId)

    public fun actionToNavigationButtonsBottomSheet(dashboardBlockIndex: Int): r_2 =
        ActionDashboardFragmentToNavigationButtonsBottomSheet(dashboardBlockIndex)
  }
}
