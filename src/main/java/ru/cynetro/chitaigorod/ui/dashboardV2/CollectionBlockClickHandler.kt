/*
 * Handles a tap on a dashboard collection block. It logs an analytics event describing the block,
 * then opens the catalog for the block's category.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.core.os.bundleOf
import catalog.CatalogViewType
import collection.CollectionBlock
import navigation.AppDirections

internal class CollectionBlockClickHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onBlockClicked(collection: CollectionBlock, index: Int, blockTitle: String) {
        fragment.analytics
            .logEvent(
                "click_content_block",
                bundleOf(
                    "content_block_name" to blockTitle,
                    "content_block_collection" to collection.title.orEmpty(),
                    "content_block_index" to index + 1,
                    "content_type" to fragment.screenName
                )
            )
        val categoryTitle = collection.title
        val categoryId = collection.categoryId
        // The catalog opens only when there is a category id and a non-empty title. Otherwise the
        // tap is logged and nothing else happens.
        if (categoryId != null && !categoryTitle.isNullOrEmpty()) {
            fragment.navigate(
                AppDirections.actionGlobalToCatalog(categoryTitle, CatalogViewType.updateViewType(categoryId))
            )
        }
    }
}
