/*
 * Adapts the shared facet filters screen to the special offer flow by supplying the view models,
 * result key and navigation targets that the base fragment asks for. The facet filter view model
 * lives as long as the special offers graph. The detail view model lives as long as the detail
 * graph. Both therefore outlive this fragment.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import specialoffer.SpecialOfferDetailLibraFacetFiltersFragmentArgs
import specialoffer.SpecialOfferDetailViewModel

class SpecialOfferDetailLibraFacetFiltersFragment: BaseLibraFacetFiltersFragment() {
    private val args: SpecialOfferDetailLibraFacetFiltersFragmentArgs by navArgs()
    private val libraViewModel: FacetFilterViewModel by navGraphViewModels(R.id.nav_specialoffers_graph) { viewModelFactory }
    // scoped to the navigation graph with this id
    private val filtersViewModel: SpecialOfferDetailViewModel by navGraphViewModels(R.id.nav_special_offer_detail_graph) { viewModelFactory }

    /**
     * The result key comes from the filtersSuffix navigation argument and is passed on when a
     * filter is opened.
     */
    override val resultKey: String get() = args.filtersSuffix

    override val viewModel: FacetFilterViewModel get() = libraViewModel

    override fun onFilterSelected(filterId: String) {
        navigateSafely(SpecialOfferDetailDirections2.categoriesFilter(filterId))
    }

    override fun onFilterCleared(filterId: String) {
        // Clearing opens the list values screen with an empty string and false, while
        // onFilterOpened passes resultKey and true.
        navigateSafely(SpecialOfferDetailDirections2.listValuesFilter("", filterId, false))
    }

    override fun onFilterOpened(filterId: String) {
        navigateSafely(SpecialOfferDetailDirections2.listValuesFilter(resultKey, filterId, true))
    }

    override val filterDelegate: SpecialOfferDetailViewModel get() = filtersViewModel
}
