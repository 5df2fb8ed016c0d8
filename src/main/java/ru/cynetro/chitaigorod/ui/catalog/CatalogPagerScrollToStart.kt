package ru.cynetro.chitaigorod.ui.catalog

internal class CatalogPagerScrollToStart(private val fragment: CatalogFragment) {
    suspend fun run() = with(fragment.pagerState) {
        // o(0) is called only when w() is not already 0.
        if (w() != 0) {
            o(0)
        }
    }
}
