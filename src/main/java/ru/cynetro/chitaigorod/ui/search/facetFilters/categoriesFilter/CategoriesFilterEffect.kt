/*
 * CategoriesFilterEffect is a one-shot event that carries a map from category id to title.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

sealed class CategoriesFilterEffect {
    data class CategoriesLoaded(val categoriesTitles: Map<Int, String>) : CategoriesFilterEffect()
}
