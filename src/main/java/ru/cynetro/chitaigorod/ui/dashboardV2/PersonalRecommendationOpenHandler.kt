/*
 * Navigates to the ChitAi screen in its PERSONAL_RECOMMENDATION mode; it takes no arguments and
 * logs no analytics.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import navigation.AppDirections

import ru.cynetro.chitaigorod.data.model.ChitAiType

class PersonalRecommendationOpenHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.navigate(
            AppDirections.toChitAi(
                ChitAiType.PERSONAL_RECOMMENDATION,
            )
        )
    }
}
