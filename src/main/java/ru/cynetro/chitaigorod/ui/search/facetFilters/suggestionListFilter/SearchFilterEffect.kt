/*
 * Side effects of the list-values filter screen; only search errors, carrying a message.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter

sealed class SearchFilterEffect {
    data class SearchError(val message: String): SearchFilterEffect()
}
