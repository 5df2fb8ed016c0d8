/*
 * Feeds the fragment's tab row with the pager state, the tab titles and a tab selection handler.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable

import tabs.DashboardTab

/**
 * ENG: Content for tabs to draw.
 */
internal class TabsContent(private val fragment: DashboardFragmentV2) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        fragment.DashboardTabs(
            fragment.pagerState,
            DashboardTab.values().map { it.title },
            TabSelectedHandler(fragment),
        )
    }
}
