package ru.cynetro.chitaigorod.ui.catalog

import libra.state.LibraListAction
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

internal class CatalogFacetsCollector(private val fragment: CatalogFragment) {
    /**
     * Wraps each filter map in LibraListAction.ApplyFilters and passes it to fragment.viewModel.dispatch.
     */
    suspend fun emit(filters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        fragment.viewModel.dispatch(LibraListAction.ApplyFilters(filters))
    }
}
