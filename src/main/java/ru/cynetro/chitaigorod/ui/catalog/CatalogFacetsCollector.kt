package ru.cynetro.chitaigorod.ui.catalog

import libra.state.O_2
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo

internal class CatalogFacetsCollector(private val fragment: CatalogFragment) {
    /**
     * Wraps each filter map in O_2.a_2 and passes it to fragment.viewModel.onEvent.
     */
    suspend fun emit(filters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) {
        fragment.viewModel.onEvent(O_2.a_2(filters))
    }
}
