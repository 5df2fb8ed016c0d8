package ru.cynetro.chitaigorod.ui.search.facetFilters

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import categories.CategoryFacetMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

/** The price range filter of the search facets: bounds, typed digits and the slider. */
class FacetFiltersReducerTest {
    private val reducer = FacetFiltersReducer(CategoryFacetMapper())
    private val price = FacetFilterShortInfo(id = "price", title = "Цена", type = "range")

    @Test
    fun typedBoundsOutsideTheRangeFallBackToItsEnds() {
        assertEquals(listOf(100, 100, 100), listOf(50, 700, null).map { reducer.clampMinValue(it, 100, 500) })
        assertEquals(listOf(500, 500, 300), listOf(700, 50, 300).map { reducer.clampMaxValue(it, 100, 500) })
    }

    @Test
    fun typedPriceKeepsDigitsOnly() {
        val state = reducer.reduce(FacetFilterAction.EditRangeFilterMinValueViaTextField("price", TextFieldValue("0120 р", TextRange(6))))!!

        assertEquals("120", state.rangeFilterTextFieldValues["price"]?.first?.text)
    }

    @Test
    fun theSliderFillsTheFieldsAndSettlesOnWholeRoubles() {
        val moved = reducer.reduce(FacetFilterAction.EditRangeFilterValuesViaSlider("price", 120.6f, 480.2f))!!
        assertEquals("121" to "480", moved.rangeFilterTextFieldValues["price"]?.let { it.first?.text to it.second?.text })
        assertEquals(120.6f to 480.2f, moved.rangeFilterValues["price"])

        val released = reducer.reduce(FacetFilterAction.ApplyRangeFilterViaSlider(price))!!
        assertEquals(121f to 480f, released.rangeFilterValues["price"])
    }
}
