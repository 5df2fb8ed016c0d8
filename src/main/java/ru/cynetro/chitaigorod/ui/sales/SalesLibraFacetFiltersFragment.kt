/*
 * Sales version of the facet filter list. It shares the FacetFilterViewModel scoped to the
 * salesFlow graph with the categories filter screen, and hands results to the SalesViewModel of
 * sales_navigation. The filter callbacks route to a categories screen or a list-values screen
 * through navigateSafely.
 */
package ru.cynetro.chitaigorod.ui.sales

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import sales.LibraFacetFiltersArgs
import app.sales.SalesViewModel

class SalesLibraFacetFiltersFragment : BaseLibraFacetFiltersFragment() {

    private val args by navArgs<LibraFacetFiltersArgs>()

    /**
     * Same graph scope and factory as the categories fragment, so both see one filter state.
     */
    private val facetViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.salesFlow) { viewModelFactory }

    /**
     * The sales screen's own view model (sales_navigation), so applied filters reach its list.
     */
    private val facetFiltersViewModel by navGraphViewModels<SalesViewModel>(R.id.sales_navigation)

    /**
     * The result key comes from the navigation argument filtersSuffix.
     */
    override val resultKey: String get() = args.filtersSuffix

    override val viewModel: FacetFilterViewModel get() = facetViewModel

    override val filterDelegate: SalesViewModel get() = facetFiltersViewModel

    override fun onFilterSelected(filterId: String) {
        navigateSafely(SalesLibraFacetFiltersDirections.actionToSalesCategoriesFilterFragment(filterId))
    }

    override fun onFilterCleared(filterId: String) {
        // This call differs from onFilterOpened only in its first and last arguments: an empty key
        // and false, instead of resultKey and true.
        navigateSafely(SalesLibraFacetFiltersDirections.actionToSalesListValuesFilterFragment("", filterId, false))
    }

    override fun onFilterOpened(filterId: String) {
        navigateSafely(SalesLibraFacetFiltersDirections.actionToSalesListValuesFilterFragment(resultKey, filterId, true))
    }
}
