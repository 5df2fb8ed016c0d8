/*
 * Sales variant of the categories filter screen. It gives the base fragment a filter id from the
 * navigation arguments, a categories view model scoped to this fragment, and a facet store shared
 * across the sales flow graph.
 */
package ru.cynetro.chitaigorod.ui.sales

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel
import app.navigation.CategoriesFilterArgs

class SalesCategoriesFilterFragment : BaseLibraCategoriesFilterFragment() {

    private val args by navArgs<CategoriesFilterArgs>()

    /**
     * Without the rename, the property getter would compile to getCategoriesViewModel() and clash
     * on the JVM with the overridden function of the same name.
     */
    @get:JvmName("categoriesViewModelLazy")
    private val categoriesViewModel by viewModels<CategoriesFilterViewModel>()

    /**
     * Scoped to the R.id.salesFlow graph, so every fragment in that graph that asks for it gets
     * the same instance while the graph stays on the back stack.
     */
    private val libraViewModel by navGraphViewModels<FacetFilterViewModel>(R.id.salesFlow) { viewModelFactory }

    override val filterId: String get() = args.filterId

    override fun getFacetsStore() = libraViewModel

    override fun getCategoriesViewModel() = categoriesViewModel
}
