package ru.cynetro.chitaigorod.ui.catalog

import dc.h_2

internal class CatalogViewModelCollector(private val fragment: CatalogFragment) {
    /**
     * Each run call makes a new CatalogFacetsCollector, which holds only the fragment reference.
     */
    suspend fun run() = h_2.i(
        fragment.viewModel.facetFilters,
        CatalogFacetsCollector(fragment)::emit
    )
}
