/*
 * Adapts a three-argument compilation click callback into a one-argument click listener. It binds
 * the navigation buttons block's title and the item's index, so each carousel item reports its own
 * position.
 */
package app.dashboard.preview

import app.repository.DashboardRepository.NavigationButtonDomain
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2

class CarouselItemClickHandler(
    private val onCompilationItemClick: (NavigationButtonDomain, String, Int) -> Unit,
    private val block: DashboardBlock2.NavigationButtonsBlock,
    private val index: Int
) : (NavigationButtonDomain) -> Unit {

    fun onNavigationButtonClick(navigationButton: NavigationButtonDomain) {
        onCompilationItemClick(navigationButton, block.title, index)
    }

    override fun invoke(navigationButton: NavigationButtonDomain) {
        onNavigationButtonClick(navigationButton)
    }
}
