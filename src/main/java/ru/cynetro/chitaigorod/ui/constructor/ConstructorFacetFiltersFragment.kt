/*
 * Connects the shared facet-filters screen to constructor navigation. The base reports filter
 * actions through the on…-callbacks, and each one navigates through ConstructorNavigationActions.
 * The FacetFilterViewModel is scoped to the constructorFacetFiltersFragment graph and shared with
 * ConstructorCategoriesFilterFragment. The ConstructorPageViewModel, used as filterDelegate, lives
 * on the wider navigation_constructor graph.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.constructor.ConstructorFacetFiltersFragmentArgs
import app.constructor.ConstructorPageViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel

class ConstructorFacetFiltersFragment : BaseLibraFacetFiltersFragment() {

    private val args: ConstructorFacetFiltersFragmentArgs by navArgs()
    private val libraViewModel: FacetFilterViewModel by navGraphViewModels(R.id.constructorFacetFiltersFragment) { viewModelFactory }
    /**
     * Scoped to the whole constructor graph, so it survives leaving the facet-filter graph.
     */
    private val facetViewModel: ConstructorPageViewModel by navGraphViewModels(R.id.navigation_constructor) { viewModelFactory }

    override val resultKey: String get() = args.filtersSuffix
    override val viewModel: FacetFilterViewModel get() = libraViewModel

    /**
     * Category filters go to their own screen, which receives only the filter id.
     */
    override fun onFilterSelected(filterId: String) {
        navigateSafely(ConstructorNavigationActions.toCategoriesFilter(filterId))
    }

    override fun onFilterCleared(filterId: String) {
        // Unlike onFilterOpened, this passes an empty result key and false instead of
        // resultKey and true.
        navigateSafely(ConstructorNavigationActions.toListValuesFilter("", filterId, false))
    }

    override fun onFilterOpened(filterId: String) {
        navigateSafely(
                ConstructorNavigationActions.toListValuesFilter(resultKey, filterId, true)
        )
    }

    override val filterDelegate: ConstructorPageViewModel
        get() = facetViewModel
}
