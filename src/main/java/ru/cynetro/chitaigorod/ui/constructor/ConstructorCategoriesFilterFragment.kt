/*
 * Supplies the constructor-specific parts of the shared categories-filter base: which filter to
 * show, and which view models hold its data. The filter id comes from navigation arguments. The
 * facet store is scoped to the constructorFacetFiltersFragment navigation graph, so it is the same
 * FacetFilterViewModel instance that ConstructorFacetFiltersFragment uses while that graph is on
 * the back stack.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.constructor.ConstructorCategoriesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel

class ConstructorCategoriesFilterFragment : BaseLibraCategoriesFilterFragment() {

    private val args by navArgs<ConstructorCategoriesFilterFragmentArgs>()

    /**
     * Read from the navigation arguments on each access, so it is only valid once the fragment has
     * its arguments.
     */
    override val filterId: String
        get() = args.filterId

    private val facetsStoreViewModel: FacetFilterViewModel by navGraphViewModels(R.id.constructorFacetFiltersFragment) { viewModelFactory }

    override fun getFacetsStore() = facetsStoreViewModel

    /**
     * Activity-scoped, so it outlives this fragment and the facet graph, and any other fragment of
     * the activity gets the same instance.
     */
    private val categoriesFilterViewModel: CategoriesFilterViewModel by activityViewModels()

    override fun getCategoriesViewModel() = categoriesFilterViewModel
}
