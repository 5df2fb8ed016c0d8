package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.CategoryWithChildren
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItemState

/** The search category filter: only the facet's categories are listed; apply needs a new choice. */
class CategoriesFilterReducerTest {
    private val reducer = CategoriesFilterReducer()
    private val prose = CategoryWithChildren(id = 11, title = "Проза")
    private val poetry = CategoryWithChildren(id = 12, title = "Поэзия")
    private val fiction = CategoryWithChildren(id = 10, title = "Художественная", children = listOf(prose, poetry))

    private fun loaded(): CategoriesFilterScreenState? {
        reducer.reduce(
            CategoriesFilterIntent.FilterInitialized(
                filterShortInfo = FacetFilterShortInfo(id = "categories", title = "Категории", type = "categories"),
                availableCategories = listOf(10, 11),
                selectedCategoryId = 10,
                filterName = "Категории",
            )
        )
        return reducer.reduce(CategoriesFilterIntent.CategoriesReceived(listOf(fiction)))
    }

    @Test
    fun childrenOutsideTheFacetAreLeftOut() {
        val state = loaded()!!

        // The path from the catalogue root, the chosen category, then its children in the facet.
        assertEquals(listOf(-1, 10, 11), state.categoriesList.map { it.id })
        assertEquals(CategoryListItemState.SELECTED, state.categoriesList[1].state)
        assertFalse(state.isApplyButtonEnabled)
    }

    @Test
    fun applyIsEnabledOnlyForAChoiceOtherThanTheInitialOne() {
        loaded()

        val child = reducer.reduce(CategoriesFilterIntent.CategorySelected(11))!!
        assertTrue(child.isApplyButtonEnabled)
        assertEquals(listOf(-1, 10, 11), child.categoriesList.map { it.id })
        assertEquals("Проза", child.selectedCategoryTitle)

        assertFalse(reducer.reduce(CategoriesFilterIntent.CategorySelected(10))!!.isApplyButtonEnabled)
    }
}
