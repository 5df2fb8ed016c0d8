/*
 * Renders one navigation button of a lazy list by index. Each button gets a click handler carrying
 * this block and that index.
 */
package app.dashboard.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.repository.DashboardRepository.NavigationButtonDomain
import app.navigationbuttons.NavigationButtons
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2

class IndexedItemContent(
    private val list: List<NavigationButtonDomain>,
    private val onItemClick: (NavigationButtonDomain, String, Int) -> Unit,
    private val block: DashboardBlock2.NavigationButtonsBlock
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Throws IndexOutOfBoundsException if the index falls outside the list.
        val navigationButton = list[index]
        NavigationButtons(
            navigationButton,
            CarouselItemClickHandler(onItemClick, block, index)
        )
    }
}
