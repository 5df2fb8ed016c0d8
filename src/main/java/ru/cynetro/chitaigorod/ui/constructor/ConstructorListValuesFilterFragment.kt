package ru.cynetro.chitaigorod.ui.constructor

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.constructor.ConstructorListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel

/**
 * Gives the base list-values screen its facet id, query, selection flag and two view models, all
 * taken from navigation arguments and view model stores. Reading facetFiltersViewModel works only
 * while constructorFacetFiltersFragment is on the back stack, because getBackStackEntry throws
 * when that destination is absent.
 */
class ConstructorListValuesFilterFragment : BaseLibraListValuesFilterFragment() {

    /**
     * Arguments are read from the fragment's arguments on first access, so the overrides below can
     * be read only after the fragment has its arguments.
     */
    private val args : ConstructorListValuesFilterFragmentArgs by navArgs()

    // Scoped to a back stack entry of the navigation controller
    private val facetFilterStore: FacetFilterViewModel by createViewModelLazy(
        FacetFilterViewModel::class,
        { findNavController().getBackStackEntry(R.id.constructorFacetFiltersFragment).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Scoped to the activity's store, so this instance outlives the fragment and is shared with
     * any screen in the same activity that asks for FacetSuggestViewModel from that store.
     */
    private val suggestViewModel: FacetSuggestViewModel by createViewModelLazy(
        FacetSuggestViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Set from the "filterId" argument that ConstructorNavigationActions.toListValuesFilter puts
     * in the Bundle.
     */
    override val facetId: String get() = args.filterId

    override val filterQuery: String get() = args.filtersSuffix

    /**
     * Passes the isSearchEnabled argument straight through as isSelectionEnabled.
     */
    override val isSelectionEnabled: Boolean get() = args.isSearchEnabled

    /**
     * The back-stack-scoped FacetFilterViewModel.
     */
    override val facetFiltersViewModel: FacetFilterViewModel get() = facetFilterStore

    override val listViewModel: FacetSuggestViewModel get() = suggestViewModel


}
