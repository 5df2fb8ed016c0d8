/*
 * Supplies the base list values filter screen with its navigation arguments and view models for
 * the special offer flow. The facet filter view model is scoped to the special offers graph, so it
 * is the same instance that the facet filters screen uses. The suggestion list view model belongs
 * to this fragment alone.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel
import specialoffer.SpecialOfferDetailListValuesFilterFragmentArgs

class SpecialOfferDetailListValuesFilterFragment : BaseLibraListValuesFilterFragment() {
    private val args: SpecialOfferDetailListValuesFilterFragmentArgs by navArgs()
    private val filterViewModel: FacetFilterViewModel by navGraphViewModels(R.id.nav_specialoffers_graph) { viewModelFactory }
    private val valuesViewModel: FacetSuggestViewModel by viewModels()

    /**
     * The facet id is the filterId argument, and the query is filtersSuffix.
     */
    override val facetId: String get() = args.filterId

    override val filterQuery: String get() = args.filtersSuffix

    /**
     * Selection follows the isSearchEnabled argument, which the facet filters screen sets to true
     * when opening a filter and to false when clearing one.
     */
    override val isSelectionEnabled: Boolean get() = args.isSearchEnabled

    override val facetFiltersViewModel: FacetFilterViewModel get() = filterViewModel

    override val listViewModel: FacetSuggestViewModel get() = valuesViewModel

}
