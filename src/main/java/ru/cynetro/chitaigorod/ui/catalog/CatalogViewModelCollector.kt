/*
 * Forwards each applied-filters value to CatalogFacetsCollector.emit; collectLatest cancels an
 * emit still running when a newer value arrives.
 */
package ru.cynetro.chitaigorod.ui.catalog

import kotlinx.coroutines.flow.collectLatest

internal class CatalogViewModelCollector(private val fragment: CatalogFragment) {
    suspend fun run() = fragment.viewModel.appliedFiltersFlow.collectLatest(
        CatalogFacetsCollector(fragment)::emit
    )
}
