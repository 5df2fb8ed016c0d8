package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * ENG: Coroutine for scrolling to specified tab.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToTab(fragment: DashboardFragmentV2, index: Int) {
    // Suspends until the animated scroll completes or is cancelled.
    fragment.pagerState.animateScrollToPage(index)
}
