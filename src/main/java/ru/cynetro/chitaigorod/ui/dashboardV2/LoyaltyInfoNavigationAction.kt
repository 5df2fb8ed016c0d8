/*
 * A callback for the loyalty program details button. It logs the click, then opens the static page
 * screen showing loyalty information.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

internal class LoyaltyInfoNavigationAction(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {

    override fun invoke() {
        fragment.analytics.trackButtonClick(
            fragment.screenName,
            "Подробнее о программе"
        )
        // The page shown is chosen by the staticPageType argument, not by a separate destination.
        fragment.findNavController().navigate(
            R.id.action_global_to_staticPageFragment,
            bundleOf(
                "staticPageType" to StaticPageType.LOYALTY_INFO
            )
        )
    }
}
