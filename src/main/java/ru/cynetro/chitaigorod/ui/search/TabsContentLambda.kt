/*
 * Hands the drawing of the tab row to the fragment, passing the tabs from the screen state. It
 * also passes a click handler that forwards the chosen tab to the constructor callback.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Внешняя лямбда для TabsContent, которая вызывает внутреннюю лямбду
 */
private class TabsContentLambda(
    private val searchFragment: SearchFragment,
    private val state: SearchScreenState,
    private val onTabClick: (SearchScreenState.TabItem) -> Unit
) {
    private fun handleTabClick(tab: SearchScreenState.TabItem) {
        onTabClick(tab)
    }
    @Composable
    fun AnimatedVisibilityScope.TabsContent() {
        searchFragment.renderTabs(
            tabs = state.tabs,
            onTabClick = remember(onTabClick) {
                { tab: SearchScreenState.TabItem -> handleTabClick(tab) }
            }
        )
    }
}
