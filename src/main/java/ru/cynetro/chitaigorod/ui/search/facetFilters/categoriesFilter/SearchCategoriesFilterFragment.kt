/*
 * SearchCategoriesFilterFragment shows a Compose screen for choosing one category inside a single
 * facet filter. Two view models work together: a screen-scoped CategoriesFilterViewModel holds the
 * selection and UI state, and a FacetFiltersViewModel is shared across the facet-filters
 * navigation graph. Each emission of the shared state is narrowed to the facet matching
 * navArgs.filterId and passed to the category model as FilterInitialized. Taps and retries go back
 * into the category model as intents. Apply and CategoriesLoaded effects flow out to the shared
 * model, so the parent filters screen sees the result.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import androidx.compose.foundation.layout.systemBarsPadding
import app.facetfilters.FacetFiltersScreenState
import app.navigation.CategoriesFilterArgs
import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.extensions.hideKeyboard
import app.filter.CategoriesFilter
import app.search.TitleBarWithClear
import com.google.android.material.snackbar.Snackbar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.toFacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFilterAction
import ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel

class SearchCategoriesFilterFragment : BaseComposableFragment() {

    /**
     * filterId decides which facet of the shared state this screen edits.
     */
    private val navArgs: CategoriesFilterArgs by navArgs()

    /**
     * Scoped to the facet-filters graph entry, so this is the same instance the parent filters
     * screen uses while that graph stays on the back stack.
     */
    private val sharedViewModel by navGraphViewModels<FacetFiltersViewModel>(R.id.fragmentID_searchFacetFiltersFragment) { viewModelFactory }

    /**
     * Scoped to this fragment alone, so the in-progress selection is dropped when the fragment is
     * destroyed.
     */
    private val categoriesViewModel by viewModels<CategoriesFilterViewModel> { viewModelFactory }

    @Composable
    override fun renderScreen() {
        // observeAsState yields null until the LiveData first emits, which is why the title bar
        // falls back to defaults and the content returns early.
        val screenState = categoriesViewModel.screenState.observeAsState()

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                val state = screenState.value
                val title = state?.topBarTitle ?: ""
                val showClearButton = state?.showClearButton ?: false
                TitleBarWithClear(
                    onCloseClick = {
                        findNavController().navigateUp()
                    },
                    title = title,
                    onClearClick = {
                        categoriesViewModel.dispatch(CategoriesFilterIntent.BackClicked)
                    },
                    showClearButton = showClearButton,
                    clearButtonText = stringResource(id = R.string.accessibility_clear_search_query),
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) {
            // Nothing is drawn in the body until a first screen state exists.
            val state = screenState.value ?: return@Scaffold
            CategoriesFilter(
                state = state,
                onCategoryClick = { categoryWithChildren ->
                    categoriesViewModel.dispatch(CategoriesFilterIntent.CategorySelected(categoryWithChildren.id))
                },
                onApplyButtonClick = {
                    state.filterShortInfo?.let { filter ->
                        sharedViewModel.dispatch(FacetFilterAction.ApplyCategoriesFilter(filter, state.selectedCategoryId, state.selectedCategoryTitle))
                        // Navigation happens only after the choice has been handed to the shared
                        // view model.
                        findNavController().navigateUp()
                    }
                },
                onSendErrorReport = { trackingParams ->
                    (activity as MainActivity).applyTrackingParams(trackingParams)
                    hideKeyboard()
                    val snackbar = Snackbar.make(requireView(), R.string.search_filter_category_selected, Snackbar.LENGTH_LONG)
                    val view = snackbar.view
                    view.setBackgroundResource(R.drawable.background_snackbar)
                    snackbar.show()
                    findNavController().popBackStack()

                },
                onRetryLoadCategories = {
                    categoriesViewModel.dispatch(CategoriesFilterIntent.ResetRequested)
                },
                context = requireContext()
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Subscribes in onViewReady because the base observe helper needs the view to exist.
        observe(categoriesViewModel.events) {
            onCategoriesEffect(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the fragment's own lifecycle: the base's observe needs the view, which doesn't exist yet
        sharedViewModel.getScreenState().observe(this) {
            // Every emission of the shared state re-runs applyFacetFilters, so FilterInitialized
            // can reach the category model many times.
            applyFacetFilters(it)
        }
    }

    /**
     * Picks the facet whose id matches navArgs.filterId. If there is no match, nothing is
     * dispatched. Values that are not a FacetListValue list count as empty. Example: values (1
     * active checked), (2 inactive), (3 active) give available [1, 3] and selected 1.
     */
    private fun applyFacetFilters(state: FacetFiltersScreenState) {
        val categoriesFilter = state.filters.firstOrNull {
            it.id == navArgs.filterId
        } ?: return
        categoriesViewModel.dispatch(
            CategoriesFilterIntent.FilterInitialized(
                filterShortInfo = categoriesFilter.toFacetFilterShortInfo(),
                availableCategories = (categoriesFilter
                    .attributes
                    ?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>)
                    ?.filter { it.active }
                    ?.map { it.value }
                    ?: emptyList(),
                selectedCategoryId = (categoriesFilter
                    .attributes
                    ?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>)
                    ?.firstOrNull { it.checked }
                    ?.value,
                filterName = categoriesFilter.attributes?.title
            )
        )
    }

    /**
     * CategoriesLoaded is the only effect, so the when covers the sealed class. Its id-to-title
     * map is forwarded unchanged to the shared model.
     */
    private fun onCategoriesEffect(effect: CategoriesFilterEffect) {
        when (effect) {
            is CategoriesFilterEffect.CategoriesLoaded -> {
                sharedViewModel.dispatch(FacetFilterAction.CategoriesLoaded(effect.categoriesTitles))
            }

        }
    }
}
