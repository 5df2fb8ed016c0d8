/*
 * Turns a tap on a content block item into an analytics event and then a navigation command on the
 * dashboard fragment. The event is logged first, then the item's link is parsed and dispatched as
 * a route to content.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf

import content.ContentBlockItem

import links.parseLink

/**
 * ENG: Handler for content block item clicks - navigates by the item's link.
 */
internal class ContentBlockClickHandler(private val fragment: DashboardFragmentV2) : (ContentBlockItem, Int, String) -> Unit {
    override fun invoke(item: ContentBlockItem, blockIndex: Int, blockTitle: String) {
        // The block index is shifted by one, so the first block (index 0) is logged as 1. A
        // missing item title is logged as an empty string.
        fragment.analytics().logEvent(
            "click_content_block",
            bundleOf(
                "content_block_name" to blockTitle,
                "content_block_article" to (item.title ?: ""),
                "content_block_index" to (blockIndex + 1),
                "content_type" to fragment.contentType(),
            ),
        )
        fragment.dispatch(DashboardDirections.toContent(parseLink(item.link)))
    }
}
