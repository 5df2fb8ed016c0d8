package ru.cynetro.chitaigorod.ui.search

import categories.CategoryFacetMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

/** The search results state: the query length rule and the sort selection rules. */
class SearchScreenStateReducerTest {
    private val reducer = SearchScreenStateReducer(CategoryFacetMapper())
    private val byRating = SearchSortType(name = "По рейтингу", sort = "rating", order = "desc")
    private val byPrice = SearchSortType(name = "По цене", sort = "price", order = "asc")

    @Test
    fun aOneLetterQueryIsTooShort() {
        assertTrue(reducer.reduce(SearchAction.InitSearchQuery("а")).isQueryTooShort)
        assertFalse(reducer.reduce(SearchAction.InitSearchQuery("ад")).isQueryTooShort)
    }

    @Test
    fun newSortsSelectTheFirstAndAnEmptyListKeepsTheChoice() {
        reducer.reduce(SearchAction.InitSorts(listOf(byRating, byPrice)))
        reducer.reduce(SearchAction.ApplySort(byPrice))

        val state = reducer.reduce(SearchAction.InitSorts(emptyList()))
        assertEquals(byPrice, state.productsState?.selectedSort)
        assertEquals(listOf(byRating, byPrice), state.productsState?.sorts)

        assertEquals(byRating, reducer.reduce(SearchAction.InitSorts(listOf(byRating))).productsState?.selectedSort)
    }
}
