package app.filter2

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

/** How filters added by a link join a listing's own query, and how its sort is taken out. */
class FilterUrlBuilderTest {

    private val sectionPreset = "forceFilters[categories]=110001&filters[onlyNotOnSale]=1"

    @Test
    fun addedFiltersJoinThePresetOnceEachAndTheSortComesOut() {
        val merged = FilterUrlBuilder.mergeFilters(
            sectionPreset,
            "filters%5BonlyNotOnSale%5D=1&filters%5Bpublisher%5D=3&sortPreset=price-asc"
        )
        assertEquals("$sectionPreset&filters[publisher]=3&sortPreset=price-asc", merged)

        var suffix = merged
        val sort = FilterUrlBuilder.extractSortPreset(merged) { suffix = it }
        assertEquals("price-asc", sort)
        assertEquals("$sectionPreset&filters[publisher]=3", suffix)
    }

    @Test
    fun withNothingAddedThePresetStaysAndNoSortIsFound() {
        assertEquals(sectionPreset, FilterUrlBuilder.mergeFilters(sectionPreset, ""))
        var changed = false
        assertEquals("", FilterUrlBuilder.extractSortPreset(sectionPreset) { changed = true })
        assertEquals(false, changed)
    }

    @Test
    fun anAppliedFilterLeavesTheQueryAndTheSectionsForcedFilterOfTheSameFacetStays() {
        val categories = FacetFilterShortInfo("categories", "Категории", "categories")
        val applied = mapOf(categories to listOf(FilterValueShortInfo(110005, "Классика")))

        val suffix = FilterUrlBuilder.removeAppliedFilters("$sectionPreset&filters[categories]=110005", applied) { }

        assertEquals(sectionPreset, suffix)
    }
}
