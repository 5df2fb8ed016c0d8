/*
 * Brings the dashboard back to the Main page and scrolls that page's list to its first item.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi
import tabs.DashboardTab

/**
 * ENG: Coroutine to scroll to main tab and first item.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToMainTab(fragment: DashboardFragmentV2) {
    val pagerState = fragment.pagerState
    val mainTabIndex = DashboardTab.values().indexOf(DashboardTab.MAIN)
    // If Main is already showing, the page animation is skipped.
    if (pagerState.currentPage != mainTabIndex) {
        pagerState.animateScrollToPage(mainTabIndex)
    }
    // This runs after any page animation has finished, because animateScrollToPage suspends until
    // then.
    fragment.mainTabListState.animateScrollToItem(0)
}
