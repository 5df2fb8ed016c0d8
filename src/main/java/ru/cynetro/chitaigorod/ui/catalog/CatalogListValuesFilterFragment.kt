/*
 * Adapts the base list-values filter screen to the catalog graph by supplying its abstract inputs
 * from navigation arguments and two view models. The facet filter view model's store provider is
 * given R.id.nav_graph_catalog. The suggestion view model's store provider is given only this
 * fragment. Each input getter reads args again on every call.
 */
package ru.cynetro.chitaigorod.ui.catalog

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import app.catalog.ui.CatalogListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider
import fragment.viewmodels.FragmentStoreProvider

class CatalogListValuesFilterFragment : BaseLibraListValuesFilterFragment() {
    private val args: CatalogListValuesFilterFragmentArgs by navArgs()

    /**
     * createViewModelLazy resolves the view model on first access, not when the fragment is built.
     */
    private val libraViewModel: FacetFilterViewModel by createViewModelLazy(FacetFilterViewModel::class,
        FragmentNavStoreProvider(this, R.id.nav_graph_catalog),
        factoryProducer = FragmentHostActivityFactoryProvider(this))

    /**
     * The store provider gets only this fragment, unlike the graph-keyed one above.
     */
    private val listValuesViewModel: FacetSuggestViewModel by createViewModelLazy(FacetSuggestViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this))

    override val facetFiltersViewModel: FacetFilterViewModel get() = libraViewModel

    override val listViewModel: FacetSuggestViewModel get() = listValuesViewModel
    override val facetId: String get() = args.filterId

    override val filterQuery: String get() = args.filtersSuffix

    /**
     * The base class's selection flag comes from the isSearchEnabled argument that the directions
     * pass.
     */
    override val isSelectionEnabled: Boolean get() = args.isSearchEnabled

}
