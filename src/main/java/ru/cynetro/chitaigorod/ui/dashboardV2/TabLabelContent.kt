/*
 * Renders one tab title in the tab title style. Its colour depends on whether this tab's index
 * equals the pager's current page.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

import typography.tabTitleStyle
import typography.textStyleOf

/**
 * ENG: Content for tab label text.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class TabLabelContent(
    private val index: Int,
    private val pagerState: PagerState,
    private val title: String,
) {
    @Composable
    operator fun invoke() {
        // The style is rebuilt from tabTitleStyle on each composition.
        val textStyle = textStyleOf(tabTitleStyle())
        // The selected tab is highlighted, the others use the inactive color
        val textColor = if (index == pagerState.currentPage) {
            BaseChGTheme.colorScheme.base0
        } else {
            BaseChGTheme.colorScheme.semanticHeaderTabsInactive
        }
        Text(
            text = title,
            color = textColor,
            style = textStyle,
        )
    }
}
