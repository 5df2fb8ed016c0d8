/*
 * Jumps the catalog fragment's first-tab grid to item 0 without animation.
 */
package ru.cynetro.chitaigorod.ui.catalog

internal class CatalogGridScrollToTop(private val fragment: CatalogFragment) {
    suspend fun run() = fragment.lazyGridFirstTabState.scrollToItem(0)
}
