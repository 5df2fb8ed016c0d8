/*
 * Handles a tab tap by logging a click event with the tab's title and then animating the pager to
 * that tab's page.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import kotlinx.coroutines.launch

import androidx.core.os.bundleOf

import tabs.DashboardTab

/**
 * ENG: Handler for tab selected event.
 */
internal class TabSelectedHandler(private val fragment: DashboardFragmentV2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.analytics().logEvent(
            "click_element",
            bundleOf(
                "element_name" to DashboardTab.values()[index].title,
                "content_type" to fragment.contentType(),
            ),
        )
        // The scroll runs in a launched coroutine, so the handler returns right after logging.
        fragment.coroutineScope.launch {
            scrollToTab(fragment, index)
        }
    }
}
