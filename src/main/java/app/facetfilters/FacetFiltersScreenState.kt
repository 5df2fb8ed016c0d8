package app.facetfilters

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.CategoriesFilterState
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * The search facet filters screen as FacetFiltersReducer builds it. Range filters are keyed by
 * filter id: the texts of their min and max fields and the positions of their slider.
 */
data class FacetFiltersScreenState(
    override val filters: List<GetFacetResult.GetFacetDataItem> = emptyList(),
    val isLoading: Boolean = false,
    val areFiltersApplied: Boolean = false,
    val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
    val rangeFilterTextFieldValues: Map<String, Pair<TextFieldValue?, TextFieldValue?>> = emptyMap(),
    val rangeFilterValues: Map<String, Pair<Float?, Float?>> = emptyMap(),
    val countProductsAppliedFilters: Int? = null,
    val searchQuery: String = "",
    override val city: City? = null,
) : CategoriesFilterState {
    /** Load errors reach the screen as an effect, so the state itself holds none. */
    override val error: Throwable?
        get() = null

    override val rangeFilters: Map<String, Pair<TextFieldValue?, TextFieldValue?>>
        get() = rangeFilterTextFieldValues

    override val sliderFilters: Map<String, Pair<Float?, Float?>>
        get() = rangeFilterValues

    override val selectedCount: Int?
        get() = countProductsAppliedFilters

    /** As in the listing's state: the apply button waits while the facets load. */
    override val isApplyEnabled: Boolean
        get() = !isLoading
}
