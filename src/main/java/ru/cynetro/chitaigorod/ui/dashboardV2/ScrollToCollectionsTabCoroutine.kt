/*
 * Animates the dashboard pager to the page at COLLECTIONS' position in the tab enum's declaration
 * order.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import dashboard.DashboardTab

internal suspend fun DashboardFragmentV2.scrollToCollectionsTab() {
    pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.COLLECTIONS))
}
