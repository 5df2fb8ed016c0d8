/*
 * Plugs the catalog's own state into the shared categories filter screen from the base class. The
 * filter id comes from navigation arguments, the categories view model lives only as long as this
 * fragment, and facet selections are read from and written to the graph-scoped view model.
 */
package ru.cynetro.chitaigorod.ui.catalog

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.catalog.ui.CatalogCategoriesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel

class CatalogCategoriesFilterFragment : BaseLibraCategoriesFilterFragment() {

    /**
     * Resolved lazily from the fragment's arguments on first access, so filterId reads it through
     * this delegate each time.
     */
    private val args by navArgs<CatalogCategoriesFilterFragmentArgs>()

    /**
     * Scoped to this fragment, so category browsing state is dropped when the fragment is
     * destroyed, unlike the facet store below.
     */
    private val filterViewModel: CategoriesFilterViewModel by viewModels()
    /**
     * Scoped to the nav_graph_catalog graph, so facet selections outlive this screen and are shared
     * across that graph.
     */
    private val libraViewModel: FacetFilterViewModel by navGraphViewModels(R.id.nav_graph_catalog) { viewModelFactory }

    override val filterId: String
        get() = args.filterId

    override fun getFacetsStore(): FacetFilterViewModel = libraViewModel
    override fun getCategoriesViewModel(): CategoriesFilterViewModel = filterViewModel
}
