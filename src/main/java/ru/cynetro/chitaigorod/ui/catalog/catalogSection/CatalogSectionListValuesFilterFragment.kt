/*
 * Adapts the base list-values filter screen to the catalog section graph. Its facet filter view
 * model's store provider is keyed to R.id.nav_graph_catalog_section, the same id the section
 * facet-filters screen uses. Its suggestion view model is scoped to this fragment alone. The facet
 * id, the query and the selection flag come straight from nav arguments on each read.
 */
package ru.cynetro.chitaigorod.ui.catalog.catalogSection

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import catalog.section.CatalogSectionListValuesFilterFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider
import fragment.viewmodels.FragmentStoreProvider

class CatalogSectionListValuesFilterFragment : BaseLibraListValuesFilterFragment() {
    private val args: CatalogSectionListValuesFilterFragmentArgs by navArgs()

    private val libraViewModel: FacetFilterViewModel by createViewModelLazy(FacetFilterViewModel::class,
        FragmentNavStoreProvider(this, R.id.nav_graph_catalog_section),
        factoryProducer = FragmentHostActivityFactoryProvider(this))

    /**
     * Each visit to this fragment gets its own suggestion store, because the provider is given
     * only this fragment.
     */
    private val listValuesViewModel: FacetSuggestViewModel by createViewModelLazy(FacetSuggestViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this))

    override val facetFiltersViewModel: FacetFilterViewModel get() = libraViewModel

    override val listViewModel: FacetSuggestViewModel get() = listValuesViewModel

    override val facetId: String get() = args.filterId

    /**
     * The query is empty when this screen was reached through onFilterCleared.
     */
    override val filterQuery: String get() = args.filtersSuffix

   /**
    * The flag is false when this screen is reached by clearing a filter and true when it is
    * reached by opening one.
    */
   override val isSelectionEnabled: Boolean get() = args.isSearchEnabled
}
