/*
 * Handles a "show all" tap. It logs a click event whose element name includes the given title,
 * then starts a coroutine that moves the pager to Articles.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

import kotlinx.coroutines.launch

/**
 * ENG: Handler for "Show all" link clicks - scrolls to Articles tab.
 */
internal class ShowAllClickHandler(private val fragment: DashboardFragmentV2) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.analytics().logEvent(
            "click_element",
            bundleOf(
                "element_name" to "\u0412\u0441\u0435 - $title",
                "content_type" to fragment.contentType(),
            ),
        )
        // The scroll is launched in the fragment's scope, so invoke returns at once and does not
        // wait for the animation.
        fragment.coroutineScope.launch {
            scrollToArticles(fragment)
        }
    }
}
