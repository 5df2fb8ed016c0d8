package ru.cynetro.chitaigorod.ui.catalog

import J.A_2

/**
 * Moves the pager to the page fixed at construction. It suspends until pagerState.o returns.
 */
internal class CatalogTabScroll(private val pagerState: A_2, private val page: Int) {
    suspend operator fun invoke() {
        pagerState.o(page)
    }
}
