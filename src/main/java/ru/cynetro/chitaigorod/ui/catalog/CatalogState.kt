/*
 * Holds the catalog screen's UI state: the categories load result, the flat category list, the
 * products list state, and facet selections and sorts saved for each tab. The category tree is
 * rebuilt from level and ancestorID by filtering the flat list on every access, so nothing cached
 * can go stale. contentState reduces the load result and the root list to one of four screen
 * modes.
 */
package ru.cynetro.chitaigorod.ui.catalog

import app.state.LoadResult
import libra.state.LibraProductsListState
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

/**
 * The defaults describe a screen that has not loaded yet: no catalog, tab id and position 0, and
 * no saved filters or sorts.
 */
data class CatalogState(
    val catalogResult: LoadResult<CatalogCategoriesData> = LoadResult.Initial(),
    val catalog: List<CatalogCategoryData>? = null,
    val selectedTabId: Int = 0,
    val selectedTabPosition: Int = 0,
    val libraProductsListState: LibraProductsListState = LibraProductsListState(),

    // Выбранные фасеты по id вкладки
    val savedSelectedFilters: Map<Int, Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> = emptyMap(),

    // Выбранная сортировка по id вкладки
    val savedSelectedSorts: Map<Int, LibraSortType> = emptyMap()
) {

    // Корневые категории (Level = 0)
    val rootCategories: List<CatalogCategoryData>
        get() = catalog
            ?.filter { it.attributes?.level == 0 }
            .orEmpty()

    // Дочерние категории для parentId
    fun findChildren(parentId: Int): List<CatalogCategoryData> =
        catalog
            ?.filter { it.attributes?.ancestorID == parentId }
            .orEmpty()

    // Выбранные фасеты для вкладки
    fun getFiltersForTab(tabId: Int): Map<FacetFilterShortInfo, List<FilterValueShortInfo>> =
        savedSelectedFilters[tabId].orEmpty()

    // Выбранная сортировка
    val selectedSort: LibraSortType
        get() = if (libraProductsListState.appliedSort == null || libraProductsListState.appliedSort == LibraSortType.EMPTY) {
            // When no sort has been applied, or EMPTY was applied, the first sort offered by the
            // list state is used.
            libraProductsListState.sorts.first()
        } else {
            libraProductsListState.appliedSort
        }

    /**
     * Returns EMPTY for a tab with no saved sort, the same value selectedSort treats as "not
     * applied".
     */
    fun getSortForTab(tabId: Int): LibraSortType {
        return savedSelectedSorts[tabId] ?: LibraSortType.EMPTY
    }

    val contentState: ContentState
        get() = when {
            // Success is checked before loading. A successful load with a null catalog or no
            // level-0 entries shows the empty state, not data.
            catalogResult.isSuccess() && rootCategories.isNotEmpty() ->
                ContentState.isData
            catalogResult.isSuccess() && rootCategories.isEmpty() ->
                ContentState.isEmptyData
            catalogResult.isLoading() ->
                ContentState.isLoading

            // Any result not matched by the cases above also maps to isError.
            catalogResult.isFailure() ->
                ContentState.isError

            else ->
                ContentState.isError

        }
    /**
     * The enum is nested in the companion object, so code outside this class reaches it as
     * CatalogState.Companion.ContentState unless it is imported.
     */
    companion object {

        // ---------------------------------------------------------------
        //  Состояния UI
        // ---------------------------------------------------------------
        enum class ContentState {
            isLoading,
            isEmptyData,
            isError,
            isData
        }
    }
}
