package ru.cynetro.chitaigorod.ui.catalog

import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager to the page fixed at construction. It suspends until the pager has scrolled there.
 */
internal class CatalogTabScroll(private val pagerState: PagerState, private val page: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
