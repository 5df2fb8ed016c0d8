package app.facetfilters

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * The search facet filters screen as FacetFiltersReducer builds it. Range filters are keyed by
 * filter id: the texts of their min and max fields and the positions of their slider.
 */
data class FacetFiltersScreenState(
    val filters: List<GetFacetResult.GetFacetDataItem> = emptyList(),
    val isLoading: Boolean = false,
    val areFiltersApplied: Boolean = false,
    val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
    val rangeFilterTextFieldValues: Map<String, Pair<TextFieldValue?, TextFieldValue?>> = emptyMap(),
    val rangeFilterValues: Map<String, Pair<Float?, Float?>> = emptyMap(),
    val countProductsAppliedFilters: Int? = null,
    val searchQuery: String = "",
    val city: City? = null,
)
