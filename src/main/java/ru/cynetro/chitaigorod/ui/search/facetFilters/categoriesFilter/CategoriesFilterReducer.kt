/*
 * Keeps the state of the category filter screen and turns each intent into a new immutable state.
 * The category tree from the catalog is flattened into a map from id to category plus its ancestor
 * ids, limited to the ids the filter allows. The screen list is then rebuilt from that map for the
 * current selection: ancestors, the selection itself and its visible children, or the top-level
 * categories when the root is selected. FilterInitialized has to come before CategoriesReceived,
 * because the map is filtered by the visible ids it stores.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import ru.cynetro.chitaigorod.data.remote.response.CategoryWithChildren
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItem
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItemState

/**
 * Сущность для обновления состояния экрана фильтра по категориям.
 */
class CategoriesFilterReducer {

    /**
     * Актуальное состояние экрана.
     */
    private var state = CategoriesFilterScreenState()

    /**
     * Мапа, где ключ – это ID категории, значение – сама категория вместе с её путём,
     * начиная от корня. Нужна для упрощения получения списка категорий
     * для отображения в ui.
     */
    var categoriesById: Map<Int, CategoryWithChildrenAndPath> = emptyMap()
        /**
         * Readable from outside so the view model can build its id-to-title map. Only reduce
         * replaces it, on CategoriesReceived.
         */
        private set

    /**
     * ID категорий, которые могут быть открыты через фильтр.
     */
    private var visibleCategoryIds: List<Int> = emptyList()

    /**
     * Собрать список категорий для отображения.
     */
    private fun buildPathListItems(selectedCategoryId: Int): List<CategoryListItem> {
        // Items come out in order: ancestors from the root down, then the selected category, then
        // its visible children. Example: if path [5, 10] is fully in the map and selected 20 has
        // visible children 30 and 31, the list is 5, 10, 20 (SELECTED), 30, 31, with separators
        // after 5 and 30 only.
        val result = mutableListOf<CategoryListItem>()

        // An id missing from the map, either unknown or filtered out as not visible, yields an
        // empty list.
        val selectedCategoryWithPath = categoriesById[selectedCategoryId]
            ?: return result

        // Сначала добавляем узлы от корня (исключая текущую)
        selectedCategoryWithPath.path.forEachIndexed { index, categoryId ->
            val categoryWithPath = categoriesById[categoryId] ?: return@forEachIndexed
            // Ancestors missing from the map are skipped, but indexes still count them, so
            // separators follow positions in the full path. The last ancestor gets no separator
            // even though the selected item follows it.
            categoryWithPath.category
                .toCategoryListItem(
                    state = CategoryListItemState.PATH_ELEMENT,
                    showSeparatorAfter = index < selectedCategoryWithPath.path.size - 1
                )
                ?.let {
                    result.add(it)
                }
        }

        // Добавляем текущую
        selectedCategoryWithPath.category
            .toCategoryListItem(
                state = CategoryListItemState.SELECTED,
                showSeparatorAfter = false
            )?.let { result.add(it) }

        // Добавляем детей текущей категории
        selectedCategoryWithPath.category.children
            ?.filter { it.id?.toInt() in visibleCategoryIds }
            ?.let { children ->
                children.forEachIndexed { index, categoryWithChildren ->
                    categoryWithChildren.toCategoryListItem(
                        state = CategoryListItemState.COMMON,
                        showSeparatorAfter = index < children.size - 1
                    )?.let {
                        // Children were filtered to visible ids before indexing, so the last
                        // visible child is the one without a separator.
                        result.add(it)
                    }
                }
            }

        return result
    }

    /**
     * Построить состояние экрана фильтра по категориям.
     * @param selectedCategoryId идентификатор категории, которую будем считать выбранной.
     */
    private fun buildStateForSelection(selectedCategoryId: Int): CategoriesFilterScreenState {
        // The root branch is only possible when the root placeholder has an id. Otherwise every
        // selection, including -1, goes through the path branch.
        val rootId = CategoryWithChildren.ALL_CATEGORIES_ROOT.id
        return if (rootId != null && selectedCategoryId == rootId.toInt()) {
            // Заглушка для "Каталог"
            val rootCategories = categoriesById
                .values
                .filter { it.path.size == 1 && it.category.id?.toInt() != -1 }
            // Top-level categories are those whose path holds just the root entry, and any entry
            // with category id -1 is left out. They keep the insertion order of the flattened map,
            // and the last one gets no separator.
            val list = rootCategories
                .mapIndexedNotNull { index, categoryWithPath ->
                    categoryWithPath.category
                        .toCategoryListItem(
                            state = CategoryListItemState.ROOT,
                            showSeparatorAfter = index < rootCategories.size - 1
                        )
                }
            // Root selection has no title and hides the clear button. Other fields, such as
            // isApplyButtonEnabled and isLoading, are carried over from the current state.
            state.copy(
                selectedCategoryId = selectedCategoryId,
                selectedCategoryTitle = null,
                categoriesList = list,
                showClearButton = false,
            )
        } else {
            // An id absent from the map gives a null title and an empty list, but it still becomes
            // the selection and shows the clear button.
            val selectedCategory = categoriesById[selectedCategoryId]
            val title = selectedCategory?.category?.title
            state.copy(
                selectedCategoryId = selectedCategoryId,
                selectedCategoryTitle = title,
                categoriesList = buildPathListItems(selectedCategoryId),
                showClearButton = true,
            )
        }
    }

    /**
     * Преобразовать дерево категорий в плоскую мапу.
     */
    private fun flattenCategories(
        categories: List<CategoryWithChildren>,
        currentPath: List<Int>,
    ): Map<Int, CategoryWithChildrenAndPath> {
        // Starts from the current map, so entries from an earlier load stay unless the same id is
        // written again. Each recursive call also starts from that map, and its result is merged
        // back with +=.
        val result = categoriesById.toMutableMap()
        val path = currentPath.toMutableList()

        // Only the top-level call has an empty path. It adds the root placeholder under key -1
        // with an empty path, and makes the root id, or -1 when that id is null, the first element
        // of every path below.
        if (currentPath.isEmpty()) {
            result[-1] = CategoryWithChildrenAndPath(
                category = CategoryWithChildren.ALL_CATEGORIES_ROOT,
                path = emptyList()
            )
            path.add(CategoryWithChildren.ALL_CATEGORIES_ROOT.id?.toInt() ?: -1)
        }

        // Siblings share one path list, which is not changed once the loop starts, and each child
        // level gets its own copy with the parent id appended. Example: top-level category 10 with
        // child 20 gives path [root] for 10 and [root, 10] for 20.
        for (category in categories) {
            // A category without an id is dropped together with its whole subtree.
            val categoryId = category.id ?: continue
            result[categoryId.toInt()] = CategoryWithChildrenAndPath(
                category = category,
                path = path
            )
            val newPath = path.toMutableList()
            newPath.add(categoryId.toInt())
            category.children?.let {
                result += flattenCategories(it, newPath)
            }
        }

        return result
    }

    /**
     * Обработать событие и обновить состояние экрана.
     */
    fun reduce(event: CategoriesFilterIntent): CategoriesFilterScreenState? {
        // Each branch derives the new state from the current one. A null result means the state is
        // kept.
        val newState = synchronized(this) {
            when (event) {
                is CategoriesFilterIntent.FilterInitialized -> {
                    // Visible ids are stored here and later filter both the flattened map and the
                    // children shown under a selection.
                    visibleCategoryIds = event.availableCategories
                    val rootId = CategoryWithChildren.ALL_CATEGORIES_ROOT.id
                    // The clear button is hidden only when the incoming selection equals the root
                    // id, and a missing selection counts as -1.
                    val showClearButton = rootId == null || (event.selectedCategoryId ?: -1) != rootId.toInt()
                    // The initial selection is recorded only here. Later selections are compared
                    // with it to enable the apply button.
                    state.copy(
                        filterShortInfo = event.filterShortInfo,
                        selectedCategoryId = event.selectedCategoryId ?: -1,
                        showClearButton = showClearButton,
                        topBarTitle = event.filterName,
                        initiallySelectedCategoryId = event.selectedCategoryId ?: -1,
                    )
                }
                is CategoriesFilterIntent.CategoriesReceived -> {
                    val map = flattenCategories(
                        categories = event.categories,
                        currentPath = emptyList()
                    )
                    // Only visible ids survive, plus the -1 placeholder entry.
                    val filteredMap = map.filter { it.key in visibleCategoryIds || it.key == -1 }
                    categoriesById = filteredMap
                    // The list is rebuilt for whatever selection initialization stored, and then
                    // the loading and error flags are cleared.
                    buildStateForSelection(state.selectedCategoryId)
                        .copy(
                            isLoading = false,
                            isErrorLoadingCategories = null,
                        )
                }
                is CategoriesFilterIntent.CategoriesLoadFailed -> state.copy(
                    isLoading = false,
                    isErrorLoadingCategories = event.throwable,
                )
                is CategoriesFilterIntent.CategorySelected -> {
                    // Apply is enabled only when the new selection differs from the one recorded
                    // at initialization, so returning to that one disables it again.
                    val newState = buildStateForSelection(event.categoryId)
                    newState.copy(
                        isApplyButtonEnabled = newState.initiallySelectedCategoryId != newState.selectedCategoryId
                    )
                }
                // The view model dispatches this when a categories load is subscribed, so it acts
                // as the loading indicator and clears any earlier error.
                CategoriesFilterIntent.ApplyRequested -> state.copy(
                    isLoading = true,
                    isErrorLoadingCategories = null,
                )
                CategoriesFilterIntent.BackClicked -> {
                    val rootId = CategoryWithChildren.ALL_CATEGORIES_ROOT.id
                    // Back jumps straight to the root view rather than one level up.
                    val newState = buildStateForSelection(rootId?.toInt() ?: -1)
                    newState.copy(
                        isApplyButtonEnabled = newState.initiallySelectedCategoryId != newState.selectedCategoryId
                    )
                }
                CategoriesFilterIntent.ResetRequested -> null // Вызываем loadCategories вне синхронизации
            }
        }
        // A null result, from ResetRequested, leaves the stored state as it is.
        if (newState != null) state = newState
        return newState
    }

    /**
     * Полное описание категории.
     */
    data class CategoryWithChildrenAndPath(
        /**
         * Сама категория.
         */
        val category: CategoryWithChildren,
        /**
         * Путь до категории (ID узлов, начиная с корневого, исключая сам узел).
         */
        val path: List<Int>,
    )
}
