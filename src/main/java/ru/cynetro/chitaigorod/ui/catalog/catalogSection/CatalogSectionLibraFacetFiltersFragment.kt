/*
 * Facet-filter screen for one catalog section. It reads categoryId and filtersSuffix from its nav
 * arguments. It gets a FacetFilterViewModel through a store provider keyed to
 * R.id.nav_graph_catalog_section. In onCreate it resolves a CatalogSectionViewModel for the given
 * category and exposes it as filterDelegate. Opening or clearing a filter navigates to the section
 * list-values screen, and selecting a filter does nothing here.
 */
package ru.cynetro.chitaigorod.ui.catalog.catalogSection

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import catalog.section.CatalogSectionLibraFacetFiltersFragmentArgs
import catalog.section.CatalogSectionViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel
import fragment.viewmodels.CatalogSectionStoreProvider
import fragment.viewmodels.FragmentActivityFactoryProvider
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider

class CatalogSectionLibraFacetFiltersFragment : BaseLibraFacetFiltersFragment() {
    /**
     * Assigned in onCreate, so it stays null before then. filterDelegate can be null in
     * that window.
     */
    var facetFilters: CatalogSectionViewModel? = null
    private val args: CatalogSectionLibraFacetFiltersFragmentArgs by navArgs()

    /**
     * CatalogSectionListValuesFilterFragment passes the same graph id, so both screens ask for
     * this view model through the same store provider setup.
     */
    private val libraViewModel: FacetFilterViewModel by createViewModelLazy(FacetFilterViewModel::class,
            FragmentNavStoreProvider(this, R.id.nav_graph_catalog_section),
            factoryProducer = FragmentHostActivityFactoryProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category id picks the store through CatalogSectionStoreProvider, so each category id
        // can get its own section view model.
        val categoryId = args.categoryId
        // Calling .value resolves the lazy at once, so the field holds the view model itself and
        // stays non-null from the end of onCreate onward.
        facetFilters = createViewModelLazy(CatalogSectionViewModel::class,
            CatalogSectionStoreProvider(this, categoryId),
            factoryProducer = FragmentActivityFactoryProvider(this)).value
    }

    /**
     * The filtersSuffix argument doubles as the result key and is forwarded as filtersSuffix when
     * a filter is opened.
     */
    override val resultKey: String get() = args.filtersSuffix
    override val viewModel: FacetFilterViewModel get() = libraViewModel

    override val filterDelegate: CatalogSectionViewModel? get() = facetFilters
    override fun onFilterSelected(filterId: String) {
        //ignore
    }

    override fun onFilterCleared(filterId: String) {
        // A cleared filter opens the list-values screen with an empty suffix and isSearchEnabled
        // false.
        navigateSafely(CatalogSectionLibraFacetFiltersDirections.toCatalogSectionListValuesFilter("", filterId, false))
    }

    override fun onFilterOpened(filterId: String) {
        // An opened filter forwards the current suffix and turns search on.
        navigateSafely(CatalogSectionLibraFacetFiltersDirections.toCatalogSectionListValuesFilter(resultKey, filterId, true))
    }
}
