/*
 * Handles the "all" link of a compilation. It logs a "click_element" event and then navigates to
 * the compilation screen with the title and the unchanged filter string.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

import navigation.AppDirections

class CompilationFilterHandler(
    private val fragment: DashboardFragmentV2,
) : (libraFilters: String, compilationTitle: String) -> Unit {
    override fun invoke(libraFilters: String, compilationTitle: String) {
        fragment.analytics().logEvent(
            "click_element",
            bundleOf(
                "element_name" to "Все - $compilationTitle",
                "content_type" to fragment.contentType(),
            ),
        )
        fragment.navigate(
            AppDirections.toCompilation(
                compilationTitle,
                libraFilters,
            )
        )
    }
}
