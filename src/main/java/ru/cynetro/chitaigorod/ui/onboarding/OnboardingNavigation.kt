/*
 * Provides the two action-only directions that leave onboarding, one to the main navigation
 * fragment and one to the main graph; neither carries arguments.
 */
package ru.cynetro.chitaigorod.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class OnboardingNavigation {

    companion object NavigationActions {
        fun openCatalog(): NavDirections = ActionOnlyNavDirections(
            R.id.action_root_onboarding_root_onboarding_date_to_mainNavigationFragment
        )

        fun openMain(): NavDirections = ActionOnlyNavDirections(
            R.id.action_root_onboarding_root_onboarding_date_to_graph_main
        )
    }
}
