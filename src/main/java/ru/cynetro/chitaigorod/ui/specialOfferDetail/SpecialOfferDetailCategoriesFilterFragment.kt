/*
 * Gives the special-offer categories filter its filter id from navigation arguments. It also
 * supplies the two view models the base categories filter fragment asks for: a facet store shared
 * across the special-offers graph and a categories view model owned by this fragment.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel
import specialoffer.SpecialOfferDetailCategoriesFilterFragmentArgs

class SpecialOfferDetailCategoriesFilterFragment : BaseLibraCategoriesFilterFragment() {

    private val navArgs: SpecialOfferDetailCategoriesFilterFragmentArgs by navArgs()

    /**
     * Read from the nav args on every access, so it works only once the fragment has its
     * arguments.
     */
    override val filterId: String
        get() = navArgs.filterId
    /**
     * Scoped to nav_specialoffers_graph, so it is the filters screen's instance and outlives this
     * fragment. categoriesViewModel lives only as long as this fragment.
     */
    private val libraViewModel: FacetFilterViewModel by navGraphViewModels(R.id.nav_specialoffers_graph) { viewModelFactory }
    private val categoriesFilterViewModel: CategoriesFilterViewModel by viewModels()

    /**
     * Hands the base fragment the graph-scoped store, so facet choices made here stay after this
     * fragment closes.
     */
    override fun getFacetsStore() = libraViewModel

    override fun getCategoriesViewModel() = categoriesFilterViewModel
}
