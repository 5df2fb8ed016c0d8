/*
 * Forwards every compilation-block action to the fragment's onActionWithNavigation, together with
 * the home view model, the nav controller, the navigation handler and the host activity as the
 * bottom-bar tab navigator.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.navigation.fragment.findNavController

import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.views.CompilationAction

class CompilationBlockActionHandler(
    private val fragment: DashboardFragmentV2,
) : (action: CompilationAction, compilationTitle: String, index: Int) -> Unit {
    override fun invoke(action: CompilationAction, compilationTitle: String, index: Int) {
        // Only product clicks carry a product, so only they get the list name and a one-based
        // position stamped on the entity before the action is forwarded; index 2 is stored as 3.
        if (action is CompilationAction.ProductClick) {
            action.product.entity.setAnalyticListFields(
                fragment.contentType(),
                listName = compilationTitle,
                position = index + 1,
            )
        }
        fragment.onActionWithNavigation(
            action,
            DashboardFragmentV2.getHomeViewModelOf(fragment),
            fragment.findNavController(),
            fragment.navigationHandler(),
            fragment.requireActivity() as BottomBarTabsNavigationHandler
        )
    }
}
