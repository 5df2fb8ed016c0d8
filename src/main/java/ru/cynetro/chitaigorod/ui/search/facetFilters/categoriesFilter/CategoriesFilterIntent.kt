/*
 * CategoriesFilterIntent lists the messages that drive the category filter view model. The
 * fragment sends CategorySelected when a category is tapped and FilterInitialized for each shared
 * facet state that contains its facet. It sends BackClicked from the title bar's clear button and
 * ResetRequested from the retry action. It never sends the other intents.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import ru.cynetro.chitaigorod.data.remote.response.CategoryWithChildren
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

sealed class CategoriesFilterIntent {
    data class CategoriesReceived(val categories: List<CategoryWithChildren>) : CategoriesFilterIntent()
    data class CategoriesLoadFailed(val throwable: Throwable) : CategoriesFilterIntent()
    data class CategorySelected(val categoryId: Int) : CategoriesFilterIntent()
    data class FilterInitialized(
        val filterShortInfo: FacetFilterShortInfo,
        val availableCategories: List<Int>,
        val selectedCategoryId: Int?,
        val filterName: String?
    ) : CategoriesFilterIntent()

    object BackClicked : CategoriesFilterIntent()
    object ApplyRequested : CategoriesFilterIntent()
    object ResetRequested : CategoriesFilterIntent()
}
