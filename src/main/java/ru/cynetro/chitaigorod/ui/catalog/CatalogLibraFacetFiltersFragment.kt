package ru.cynetro.chitaigorod.ui.catalog

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.catalog.ui.CatalogLibraFacetFiltersFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel

class CatalogLibraFacetFiltersFragment: BaseLibraFacetFiltersFragment() {
    /**
     * Args come from the fragment's arguments bundle, so reading them before arguments are set
     * throws IllegalStateException.
     */
    private val args: CatalogLibraFacetFiltersFragmentArgs by navArgs()

    /**
     * Both view models are obtained the same way and differ only in the graph id.
     */
    override val viewModel: FacetFilterViewModel by navGraphViewModels(R.id.nav_graph_catalog) { viewModelFactory }

    override val filterDelegate: CatalogViewModel by navGraphViewModels(R.id.fragment_catalog) { viewModelFactory }

    override val resultKey: String
        get() = args.filtersSuffix

    override fun onFilterSelected(filterId: String) {
        // Opens the preset only when the query equals this exact string. Any other query, even one
        // with the same parameters reordered, does nothing.
        if (args.filtersSuffix == "filterPreset=onSale&forceFilters[onlyAvailableOnline]=1") navigate(
            CatalogLibraFacetFiltersDirections.toCatalogCategoriesFilter(filterId)
        )
    }

    /**
     * This passes an empty query and false, while onFilterOpened passes the current query and
     * true.
     */
    override fun onFilterCleared(filterId: String) =
        navigate(CatalogLibraFacetFiltersDirections.toCatalogListValuesFilter("", filterId, false))

    override fun onFilterOpened(filterId: String) =
        navigate(CatalogLibraFacetFiltersDirections.toCatalogListValuesFilter(resultKey, filterId, true))
}
