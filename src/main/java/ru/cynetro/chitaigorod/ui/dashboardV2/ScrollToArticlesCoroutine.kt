/*
 * Animates the dashboard pager to the Articles page.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi

import tabs.DashboardTab

/**
 * ENG: Coroutine for scrolling to articles tab.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToArticles(fragment: DashboardFragmentV2) {
    val pagerState = fragment.pagerState
    // The page index is the position of ARTICLES in the declaration order of DashboardTab, so
    // pager pages must follow that order.
    val articlesIndex = DashboardTab.values().indexOf(DashboardTab.ARTICLES)
    pagerState.animateScrollToPage(articlesIndex)
}
