package ru.cynetro.chitaigorod.ui.catalog

import app.state.LoadResult
import libra.state.LibraProductsListState
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_HASH
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryAttributes
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

/** The catalog tab's tabs, a tab's children, its content state and the sort it shows. */
class CatalogStateTest {

    private fun category(id: Int, parent: Int, level: Int) =
        CatalogCategoryData(CatalogCategoryAttributes(parent, level, 1, "c$id", "Category $id", null), id, "category")

    private val catalog = listOf(category(1, 0, 0), category(2, 1, 1), category(3, 1, 1), category(4, 0, 0))

    @Test
    fun rootsAreTheTabsAndChildrenHangUnderTheirParent() {
        val state = CatalogState(catalogResult = LoadResult.success(CatalogCategoriesData(catalog)), catalog = catalog)

        assertEquals(listOf(1, 4), state.rootCategories.map { it.id })
        assertEquals(listOf(2, 3), state.findChildren(1).map { it.id })
        assertEquals(CatalogState.Companion.ContentState.isData, state.contentState)
    }

    @Test
    fun contentStateFollowsTheLoadResult() {
        // What the app sets at start from its strings; a failure parses its message with it.
        DEFAULT_ERROR_MESSAGE = "Error"
        DEFAULT_ERROR_HASH = ""
        assertEquals(CatalogState.Companion.ContentState.isLoading, CatalogState(catalogResult = LoadResult.loading()).contentState)
        assertEquals(CatalogState.Companion.ContentState.isError,
            CatalogState(catalogResult = LoadResult.failure(IllegalStateException("offline"))).contentState)
        // A loaded catalogue without root categories is empty, not an error.
        assertEquals(CatalogState.Companion.ContentState.isEmptyData,
            CatalogState(catalogResult = LoadResult.success(CatalogCategoriesData(listOf(category(2, 1, 1)))),
                catalog = listOf(category(2, 1, 1))).contentState)
    }

    @Test
    fun withNoSortAppliedTheFirstSortIsShownAndEachTabKeepsItsOwnSort() {
        val sorts = listOf(LibraSortType("Popular", "popular"), LibraSortType("New", "new"))
        val state = CatalogState(
            libraProductsListState = LibraProductsListState(sorts = sorts, appliedSort = LibraSortType.EMPTY),
            savedSelectedSorts = mapOf(4 to sorts[1])
        )

        assertEquals(sorts[0], state.selectedSort)
        assertEquals(sorts[1], state.getSortForTab(4))
        assertEquals(LibraSortType.EMPTY, state.getSortForTab(1))
    }
}
