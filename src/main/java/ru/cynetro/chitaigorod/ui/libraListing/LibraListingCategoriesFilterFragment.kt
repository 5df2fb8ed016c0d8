/*
 * Supplies the categories screen of the listing's facet filters with what its base class asks for:
 * the filter id from the navigation arguments, a categories view model owned by this fragment
 * alone, and the facet store shared across the facet-filters navigation graph.
 */
package ru.cynetro.chitaigorod.ui.libraListing

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.filter2.FilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel

class LibraListingCategoriesFilterFragment : BaseLibraCategoriesFilterFragment() {

    private val args by navArgs<FilterFragmentArgs>()

    private val categoriesFilterViewModel by viewModels<CategoriesFilterViewModel>()
    /**
     * Scoped to the facet-filters graph, not to this fragment, so category choices made here stay
     * in the same store the other filter screens of that graph read.
     */
    private val libraViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.libra_listing_facet_filters_graph) { viewModelFactory }

    override val filterId: String
        get() = args.filterId

    override fun getFacetsStore(): FacetFilterViewModel {
        return libraViewModel
    }

    override fun getCategoriesViewModel(): CategoriesFilterViewModel {
        return categoriesFilterViewModel
    }

}
