/*
 * Converts tab kinds from the search response into the screen's own tab kinds.
 */
package ru.cynetro.chitaigorod.ui.search

import ru.cynetro.chitaigorod.data.remote.response.SearchResult

/**
 * Five response tab kinds map by matching name; any other value gives null, so callers must handle
 * a tab kind with no screen counterpart.
 */
fun SearchResult.TabType.toTabType(): SearchScreenState.TabType? = when (this) {
    SearchResult.TabType.AUTHOR_TAB -> SearchScreenState.TabType.AUTHOR_TAB
    SearchResult.TabType.PUBLISHER_TAB -> SearchScreenState.TabType.PUBLISHER_TAB
    SearchResult.TabType.PRODUCT_TAB -> SearchScreenState.TabType.PRODUCT_TAB
    SearchResult.TabType.PUBLISHER_SERIES_TAB -> SearchScreenState.TabType.PUBLISHER_SERIES_TAB
    SearchResult.TabType.BOOK_CYCLE_TAB -> SearchScreenState.TabType.BOOK_CYCLE_TAB
    else -> null
}
