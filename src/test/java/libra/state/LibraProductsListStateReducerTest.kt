package libra.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

/** How a listing's state answers sorts, filters and its first page. */
class LibraProductsListStateReducerTest {

    private val reducer = LibraProductsListStateReducer()
    private val sorts = listOf(LibraSortType("Popular", "popular"), LibraSortType("Cheaper first", "price-asc"))

    @Test
    fun loadedSortsResetTheAppliedSortButAnEmptyListKeepsIt() {
        val chosen = reducer.reduce(LibraProductsListState(sorts = sorts), LibraListAction.ApplySort(sorts[1]))

        assertEquals(sorts[0], reducer.reduce(chosen, LibraListAction.InitSorts(sorts)).appliedSort)
        assertEquals(sorts[1], reducer.reduce(chosen, LibraListAction.InitSorts(emptyList())).appliedSort)
    }

    @Test
    fun filtersMarkTheListAndTheFirstPageEndsLoading() {
        val price = FacetFilterShortInfo("priceRetail", "Price", "range")
        val filtered = reducer.reduce(
            LibraProductsListState(),
            LibraListAction.ApplyFilters(mapOf(price to listOf(FilterValueShortInfo(300, null), FilterValueShortInfo(500, null))))
        )
        assertTrue(filtered.hasAppliedFilters)
        assertFalse(reducer.reduce(filtered, LibraListAction.ApplyFilters(emptyMap())).hasAppliedFilters)

        val loaded = reducer.reduce(reducer.reduce(filtered, LibraListAction.Retry), LibraListAction.OnProductsFirstPageLoadSuccess(7))
        assertFalse(loaded.isLoading)
        assertEquals(7, loaded.productsTotalCount)
    }
}
