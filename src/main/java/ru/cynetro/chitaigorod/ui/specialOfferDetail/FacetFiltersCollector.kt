/*
 * Bridges a flow of facet-filter selections into the special offer list by acting as that flow's
 * collector.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import kotlinx.coroutines.flow.FlowCollector
import libra.state.LibraListAction
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

class FacetFiltersCollector(private val fragment: SpecialOfferDetailFragment) :
    FlowCollector<Map<FacetFilterShortInfo, List<FilterValueShortInfo>>> {
    override suspend fun emit(value: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        // Each emitted map, keyed by facet with its chosen values, is dispatched unchanged as an
        // ApplyFilters action.
        fragment.vm.dispatch(LibraListAction.ApplyFilters(value))
    }
}
