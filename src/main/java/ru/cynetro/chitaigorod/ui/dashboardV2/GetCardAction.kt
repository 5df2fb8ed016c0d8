/*
 * A callback for the get-card button. It logs the click under the current screen name, then
 * navigates to the card issue flow.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import navigation.AppDirections

internal class GetCardAction(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {

    override fun invoke() {
        fragment.analytics.trackButtonClick(
            fragment.screenName,
            "Получить карту"
        )
        fragment.navigate(AppDirections.actionGlobalToCardIssue())
    }
}
