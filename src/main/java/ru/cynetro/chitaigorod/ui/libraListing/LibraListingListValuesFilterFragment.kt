/*
 * Supplies the list-values filter screen with its inputs. The facet id, query and selection flag
 * come straight from the navigation arguments, the suggestion view model belongs to this fragment
 * alone, and the facet store is the one shared across the facet-filters graph.
 */
package ru.cynetro.chitaigorod.ui.libraListing

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.filter2.LibraListingListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel

class LibraListingListValuesFilterFragment : BaseLibraListValuesFilterFragment() {

    private val args by navArgs<LibraListingListValuesFilterFragmentArgs>()

    /**
     * Shared with the other screens of the facet-filters graph, so values picked here show up in
     * the filters list when the user goes back.
     */
    private val libraViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.libra_listing_facet_filters_graph) { viewModelFactory }
    /**
     * Scoped to this fragment, so each opening starts with a fresh suggestion list and does not
     * share it with another filter.
     */
    private val listValuesFilterViewModel by viewModels<FacetSuggestViewModel>()

    override val facetId: String
        get() = args.filterId

    /**
     * The caller passes an empty string here when it opens the screen with search off.
     */
    override val filterQuery: String
        get() = args.filtersSuffix

    /**
     * The argument named isSearchEnabled feeds the base class's selection switch; true only when
     * opened through onFilterOpened.
     */
    override val isSelectionEnabled: Boolean
        get() = args.isSearchEnabled

    override val facetFiltersViewModel: FacetFilterViewModel
        get() = libraViewModel

    override val listViewModel: FacetSuggestViewModel
        get() = listValuesFilterViewModel
}
