/*
 * Opens the product list screen with an empty string array, the recommends_for_user_title string
 * as the title and 5 as the third argument.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import navigation.AppDirections

import ru.chitaigorod.mobile.R

class RecommendationsOpenHandler(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.navigate(
            AppDirections.toProductList(
                arrayOf<String>(),
                fragment.requireContext().getString(R.string.recommends_for_user_title),
                5,
            )
        )
    }
}
