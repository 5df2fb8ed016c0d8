package libra.state

import dc.K_2
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

/**
 * Each filter key maps to the list of its selected values.
 */
interface LibraFacetFiltersView {

	val appliedFiltersFlow: K_2<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>>

	fun setAppliedFilters(appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>)

	fun applyFilterSuffix(filterSuffix: String)
}
