package ru.cynetro.chitaigorod.ui.constructor

import libra.state.LibraListAction
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

/**
 * Function object given to a flow collector. Each emitted map, from each facet to its chosen
 * values, is forwarded to the fragment's view model as one ApplyFilters action.
 */
class FacetFiltersCollector(
    private val fragment: ConstructorFragment
) : suspend (Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) -> Unit {

    override suspend fun invoke(facetFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        // Reads constructorViewModel on every call, so the fragment's view model must be available
        // while collection runs.
        fragment.constructorViewModel.dispatchEvent(LibraListAction.ApplyFilters(facetFilters))
    }
}
