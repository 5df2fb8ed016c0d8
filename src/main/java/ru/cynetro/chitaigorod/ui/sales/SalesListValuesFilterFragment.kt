package ru.cynetro.chitaigorod.ui.sales

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.SalesListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel

class SalesListValuesFilterFragment : BaseLibraListValuesFilterFragment() {

    private val args: SalesListValuesFilterFragmentArgs by navArgs()

    // Shared through the back stack entry of the enclosing navigation graph.
    private val filterViewModel: FacetFilterViewModel by createViewModelLazy(
        FacetFilterViewModel::class,
        { findNavController().getBackStackEntry(2131363001).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Scoped to this fragment's own store, unlike the filter model: each fragment instance gets
     * its own list model, cleared when the fragment is destroyed.
     */
    private val libraViewModel: FacetSuggestViewModel by createViewModelLazy(
        FacetSuggestViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun getFacetId(): String = args.facetId

    override fun getFilterQuery(): String = args.filterQuery

    override fun isSelectionEnabled(): Boolean = args.isSelectionEnabled

    /**
     * The first call resolves the lazy lookup, which throws if the fragment has no NavController
     * or that back stack entry is absent.
     */
    override fun getFacetFiltersViewModel(): FacetFilterViewModel = filterViewModel

    override fun getListViewModel(): FacetSuggestViewModel = libraViewModel
}
