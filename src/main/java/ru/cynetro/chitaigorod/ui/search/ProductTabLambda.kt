/*
 * Asks the fragment to render the product tab title using the product count from the filter state.
 * While the count is null, nothing is rendered for that title.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.runtime.Composable

/**
 * Внешняя лямбда для ProductTabContent, которая вызывает внутреннюю лямбду
 */
private class ProductTabLambda(
    private val state: SearchScreenState.FilterState,
    private val fragment: SearchFragment
) {

    @Composable
    fun ProductTabContent() {
        val productTabTitle = state.productsCount
        if (productTabTitle != null) {
            fragment.renderTabTitlePublic(
                allCount = productTabTitle,
                productTab = SearchScreenState.SearchTab.PRODUCT_TAB
            )
        }
    }
}
