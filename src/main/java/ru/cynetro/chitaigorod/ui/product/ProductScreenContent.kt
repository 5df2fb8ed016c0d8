/*
 * Builds the product screen's top bar by placing three helpers into the TopAppBar slots: the page
 * counter as the title, the back or scroll button as the navigation icon, and the share action.
 * The counter and the back button get the same pagerState and isBottomVisible, so a back press
 * that sets the flag also hides the counter on the next recomposition. The share action and the
 * counter read the same screen state.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

internal class ProductScreenContent(
    private val pagerState: PagerState,
    private val isBottomVisible:
    MutableState<Boolean>,
    private val state: State<ProductScreenState>,
    private val fragment: ProductFragment,
    private val scope: CoroutineScope
) {

    @Composable
    fun renderScreenContent() {
        // Zero elevation draws the bar flat, with no shadow over the content.
        val elevation = 0.0f.dp

        TopAppBar(
            title = {
                PagerCounterText(
                    this@ProductScreenContent.pagerState,
                    this@ProductScreenContent.isBottomVisible,
                    this@ProductScreenContent.state
                ).renderPagerCounter()
            },
            navigationIcon = {
                BackOrScrollToTopButton(
                    this@ProductScreenContent.fragment,
                    this@ProductScreenContent.scope,
                    this@ProductScreenContent.isBottomVisible,
                    this@ProductScreenContent.pagerState
                ).renderBackButton()
            },
            actions = {
                ShareAction(this@ProductScreenContent.state, this@ProductScreenContent.fragment).renderShareAction()
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            contentColor = BaseChGTheme.colorScheme.base1000,
            elevation = elevation
        )
    }
}
