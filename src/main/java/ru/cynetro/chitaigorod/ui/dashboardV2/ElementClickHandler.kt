/*
 * Handles selection of a section's "all" title. It logs a click event, then animates the dashboard
 * pager to the collections tab.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf
import kotlinx.coroutines.launch

internal class ElementClickHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onTitleSelected(title: String) {
        fragment.analytics.logEvent(
            "click_element",
            bundleOf(
                "element_name" to "Все - $title",
                "content_type" to fragment.screenName
            )
        )
        // The scroll is a suspend animation, so it runs in a coroutine.
        fragment.coroutineScope.launch {
            fragment.scrollToCollectionsTab()
        }
    }
}
