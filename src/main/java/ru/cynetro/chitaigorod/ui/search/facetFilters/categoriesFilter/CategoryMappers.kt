/*
 * Turns a category from the response into a screen list item. It returns null for a category
 * without an id, so callers can drop it with ?.let or mapIndexedNotNull.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import ru.cynetro.chitaigorod.data.remote.response.CategoryWithChildren
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItem
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItemState

fun CategoryWithChildren.toCategoryListItem(
    state: CategoryListItemState,
    showSeparatorAfter: Boolean,
): CategoryListItem? {
    // A missing title becomes an empty string rather than dropping the item.
    return id?.let {
        CategoryListItem(
            title = title.orEmpty(),
            id = it.toInt(),
            state = state,
            showSeparatorAfter = showSeparatorAfter,
        )
    }
}
