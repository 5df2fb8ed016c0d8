package ru.cynetro.chitaigorod.ui.catalog

internal class CatalogPagerScrollToStart(private val fragment: CatalogFragment) {
    suspend fun run() = with(fragment.pagerState) {
        // The pager is scrolled only when it is not already on page 0.
        if (currentPage != 0) {
            animateScrollToPage(0)
        }
    }
}
