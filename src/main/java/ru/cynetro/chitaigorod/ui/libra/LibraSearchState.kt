/*
 * Models the events and results of a searchable filter-value picker as one sealed hierarchy, so a
 * when over it can be exhaustive. Object cases carry no data, while data cases carry the picked
 * item, the suggest response, the failure or the typed query.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult

sealed class LibraSearchState {
    object ClearFilters : LibraSearchState()
    object ClearSelection : LibraSearchState()
    data class AddItemToSelected(val item: SuggestionItemIdAndTitle) : LibraSearchState()
    data class RemoveItemFromSelected(val item: SuggestionItemIdAndTitle) : LibraSearchState()
    object SearchStarted : LibraSearchState()
    data class SuggestsSearchSuccess(val getFacetSuggestResult: GetFacetSuggestResult) : LibraSearchState()
    data class SearchFailed(val error: Throwable) : LibraSearchState()
    data class NewSearchQueryForSuggestions(val query: TextFieldValue) : LibraSearchState()

    /**
     * Holds what is needed to open the picker for one filter: appliedFilters maps each filter to
     * its chosen values, and searchPlaceholderText may be null.
     */
    data class InitFilterAndSearchState(
        val filterId: String,
        val filterType: String,
        val title: String,
        val searchPlaceholderText: String?,
        val listItems: List<GetFacetResult.GetFacetDataItem.FacetListValue>,
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>
    ) : LibraSearchState()
}
