/*
 * Contract for a holder of applied facet filters: it publishes the current selection as a
 * StateFlow, accepts a replacement map and takes a filter suffix string.
 */
package libra.state

import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

interface LibraFacetFiltersView {

	val appliedFiltersFlow: StateFlow<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>

	fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>)

	fun applyFilterSuffix(filterSuffix: String)
}
