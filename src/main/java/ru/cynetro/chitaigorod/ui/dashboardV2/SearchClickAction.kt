/*
 * Logs a click on the search field and then sends the dashboard to search. The analytics event
 * carries a fixed element name and the fragment's content type.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

/**
 * ENG: Action for search field click.
 */
internal class SearchClickAction(private val fragment: DashboardFragmentV2) : () -> Unit {
    override fun invoke() {
        fragment.analytics().logEvent(
            "click_element",
            bundleOf(
                "element_name" to "\u041f\u043e\u0438\u0441\u043a\u043e\u0432\u0430\u044f \u0441\u0442\u0440\u043e\u043a\u0430",
                "item_list_name" to fragment.contentType(),
            ),
        )
        // Navigation is dispatched only after the event has been logged.
        fragment.dispatch(DashboardDirections.toSearch())
    }
}
