/*
 * Renders one tab through the fragment's TabItem and marks it selected while the pager's current
 * page equals this tab's index. A click does not scroll directly. It launches a coroutine that
 * animates the pager to this tab's page, so the click handler itself never suspends.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

internal class ProductTabContent(
    private val fragment: ProductFragment,
    private val tabs: Array<String>,
    private val index: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {

    @Composable
    fun renderTabItem() {
        fragment.TabItem(
            text = tabs[index],
            modifier = Modifier
                .height(76.dp)
                .clickable {
                    launchPageScroll(scope, pagerState, index)
                },
            selected = pagerState.currentPage == index
        )
    }

    private fun launchPageScroll(
        scope: CoroutineScope,
        pagerState: PagerState,
        index: Int
    ) {
        // The animation runs in the supplied scope rather than the click callback, so it lives as
        // long as that scope does.
        scope.launch {
            PagerScrollSuspend(pagerState, index).invoke()
        }
    }
}
