/*
 * Outcomes of filter loading: a full filter set with its applied values and an optional product
 * count, an error message, or a new filter suffix.
 */
package catalog.filter

import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

sealed class FilterAction {
    data class ApplyFilters(
        val filters: List<GetFacetResult.GetFacetDataItem>,
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        val countProductsAppliedFilters: Int?
    ) : FilterAction()

    data class ErrorLoadingFilters(val message: String) : FilterAction()

    data class ChangeFilterSuffix(val filterSuffix: String) : FilterAction()
}
