/*
 * Logs a "view_content_block" event each time a block title is reported as viewed, tagged with
 * that title and the fragment's content type.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

class BlockTitleViewHandler(
    private val fragment: DashboardFragmentV2,
) : (title: String) -> Unit {
    override fun invoke(title: String) {
        fragment.analytics().logEvent(
            "view_content_block",
            bundleOf(
                "content_block" to title,
                "content_type" to fragment.contentType(),
            ),
        )
    }
}
