package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

/**
 * selectedCategoryId and initiallySelectedCategoryId default to -1. The reducer stores the
 * synthetic catalog root under key -1 and maps a null selection to -1.
 */
data class CategoriesFilterScreenState(
    val filterShortInfo: FacetFilterShortInfo? = null,
    val selectedCategoryId: Int = -1,
    val selectedCategoryTitle: String? = null,
    val categoriesList: List<CategoryListItem> = emptyList(),
    val showClearButton: Boolean = false,
    val topBarTitle: String? = null,
    val isLoading: Boolean = false,
    val isErrorLoadingCategories: Throwable? = null,
    val isApplyButtonEnabled: Boolean = false,
    /**
     * Нужно для определения, менялось ли состояние после открытия фильтра.
     * Значение устанавливается при инициализации и больше не меняется.
     */
    val initiallySelectedCategoryId: Int = -1,
) {

    /**
     * showSeparatorAfter is false for the last item of each group (path, selected item, children),
     * so no separator closes a group.
     */
    data class CategoryListItem(
        val title: String,
        val id: Int,
        val state: CategoryListItemState,
        val showSeparatorAfter: Boolean,
    )

    /**
     * Category presentation state.
     *
     * Each state means the position of the category relative to the currently selected category.
     */
    enum class CategoryListItemState {
        /**
         * Root category (Catalog)
         */
        ROOT,

        /**
         * Currently selected category
         */
        SELECTED,

        /**
         * Category that leads to selected category
         */
        PATH_ELEMENT,

        /**
         * Other category
         */
        COMMON,
    }
}
