/*
 * Passes the sales flow's values for the list-values filter screen to its base class through
 * overridden properties. The facet id, query and selection flag are read from the navigation
 * arguments through navArgs. The two view models come from different stores: filter state from the
 * sales flow graph's back stack entry, and suggestions from this fragment alone.
 */
package ru.cynetro.chitaigorod.ui.sales

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.SalesListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel

class SalesListValuesFilterFragment : BaseLibraListValuesFilterFragment() {

    private val args: SalesListValuesFilterFragmentArgs by navArgs()

    // Shared through the back stack entry of the enclosing navigation graph.
    private val filterViewModel: FacetFilterViewModel by createViewModelLazy(
        FacetFilterViewModel::class,
        { findNavController().getBackStackEntry(R.id.salesFlow).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * This view model is scoped to the fragment's own store, so suggestion state is not shared
     * with other screens in the flow, unlike the filter state.
     */
    private val libraViewModel: FacetSuggestViewModel by createViewModelLazy(
        FacetSuggestViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * This value is read from the arguments on every access, and navArgs throws if the fragment
     * has no arguments bundle.
     */
    override val facetId: String get() = args.facetId

    override val filterQuery: String get() = args.filterQuery

    override val isSelectionEnabled: Boolean get() = args.isSelectionEnabled

    /**
     * The first read creates the lazy filterViewModel, and getBackStackEntry throws if the
     * salesFlow graph is not on the back stack at that moment.
     */
    override val facetFiltersViewModel: FacetFilterViewModel get() = filterViewModel

    override val listViewModel: FacetSuggestViewModel get() = libraViewModel
}
