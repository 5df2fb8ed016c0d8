package ru.cynetro.chitaigorod.ui.sales

import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import sales.LibraFacetFiltersArgs
import app.sales.SalesViewModel

class SalesLibraFacetFiltersFragment : BaseLibraFacetFiltersFragment() {

    private val args by navArgs<LibraFacetFiltersArgs>()

    /**
     * Shared across salesFlow with the categories filter, so both screens see the same facet
     * state.
     */
    private val facetViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.salesFlow)

    /**
     * Scoped to the narrower salesFilterFlow graph, so it is released when that subflow ends.
     */
    private val facetFiltersViewModel by navGraphViewModels<SalesViewModel>(R.id.salesFilterFlow)

    override fun getFilterId() = args.filterId

    override fun getViewModel() = facetViewModel

    override fun getFilterDelegate() = facetFiltersViewModel

    override fun onFilterSelected(filterId: String) {
        navigateSafely(SalesLibraFacetFiltersDirections.actionToFilter(filterId))
    }

    override fun onFilterCleared(filterId: String) {
        // Clearing passes an empty string and false, where opening passes this screen's filter id
        // and true.
        navigateSafely(SalesLibraFacetFiltersDirections.actionToFilterDetails("", filterId, false))
    }

    override fun onFilterOpened(filterId: String) {
        navigateSafely(SalesLibraFacetFiltersDirections.actionToFilterDetails(getFilterId(), filterId, true))
    }
}
