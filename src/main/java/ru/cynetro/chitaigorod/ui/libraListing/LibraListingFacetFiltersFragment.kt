/*
 * Hosts the list of facet filters for the listing and turns filter taps into navigation to detail
 * screens. The facet store lives as long as the facet-filters graph, and the delegate as long as
 * the wider listing graph. Every detail screen reached from here reads the same graph-scoped
 * store, so their edits come back to this list.
 */
package ru.cynetro.chitaigorod.ui.libraListing

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.filter2.LibraListingFacetFiltersFragmentArgs
import app.filter2.LibraListingViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel

class LibraListingFacetFiltersFragment : BaseLibraFacetFiltersFragment() {

    private val args by navArgs<LibraListingFacetFiltersFragmentArgs>()

    private val libraViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.libra_listing_facet_filters_graph) { viewModelFactory }
    /**
     * Scoped to the outer listing graph, so this delegate outlives the facet-filters graph and is
     * shared with screens outside it.
     */
    private val facetFiltersViewModel by navGraphViewModels<LibraListingViewModel>(R.id.libra_listing_graph) { viewModelFactory }

    override val resultKey: String
        get() = args.filtersSuffix

    override val viewModel: FacetFilterViewModel
        get() = libraViewModel

    override val filterDelegate: LibraListingViewModel
        get() = facetFiltersViewModel

    override fun onFilterSelected(filterId: String) {
        navigateSafely(
            LibraListingFacetFiltersFragmentDirections.actionToCategoriesFilter(filterId)
        )
    }

    /**
     * Opens the list-values screen with an empty suffix and search off; there the suffix becomes
     * the filter query and the flag becomes isSelectionEnabled.
     */
    override fun onFilterCleared(filterId: String) {
        navigateSafely(
            LibraListingFacetFiltersFragmentDirections.actionToListValuesFilter(
                filtersSuffix = "",
                filterId = filterId,
                isSearchEnabled = false
            )
        )
    }

    /**
     * Same screen as above, but it carries the current suffix and turns the flag on, so the list
     * is built against the active query.
     */
    override fun onFilterOpened(filterId: String) {
        navigateSafely(
            LibraListingFacetFiltersFragmentDirections.actionToListValuesFilter(
                filtersSuffix = resultKey,
                filterId = filterId,
                isSearchEnabled = true
            )
        )
    }
}
