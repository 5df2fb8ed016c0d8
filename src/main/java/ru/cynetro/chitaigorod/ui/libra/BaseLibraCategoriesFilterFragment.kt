/*
 * Shows a category filter screen in Compose, backed by two view models: a categories view model
 * that holds the list state and takes intents, and a facet store that holds every loaded facet
 * filter. On create, the fragment watches the facet store, finds the facet whose id equals
 * filterId, and passes its active values, checked value and title to the categories view model.
 * The screen draws from the categories state. Applying sends the chosen category back to the facet
 * store and closes the screen.
 */
package ru.cynetro.chitaigorod.ui.libra

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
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
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterIntent
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel

abstract class BaseLibraCategoriesFilterFragment : BaseComposableFragment() {

    /**
     * This is called again for each read and each dispatch, so intents reach the observed state
     * only if it returns the same instance every time.
     */
    abstract fun getCategoriesViewModel(): CategoriesFilterViewModel

    /**
     * Its screenState feeds onCreate, and its handleEvent receives the applied category filter.
     */
    abstract fun getFacetsStore(): FacetFilterViewModel

    /**
     * If no loaded facet has this id, onCreate dispatches nothing.
     */
    abstract val filterId: String

    @Composable
    override fun renderScreen() {
        // The state is null until the LiveData emits; until then the title is empty, the clear
        // button is hidden and no body is drawn.
        val screenState by getCategoriesViewModel().screenState.observeAsState()
        val bgFlat = BaseChGTheme.colorScheme.bgFlatBase

        // Close only pops the back stack, while the clear button dispatches BackClicked to the
        // categories view model.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TitleBarWithClear(
                    onCloseClick = {
                        findNavController().popBackStack()
                    },
                    title = screenState?.topBarTitle.orEmpty(),
                    onClearClick = {
                        getCategoriesViewModel().dispatch(CategoriesFilterIntent.BackClicked)
                    },
                    showClearButton = screenState?.showClearButton ?: false,
                    clearButtonText = stringResource(R.string.tov_reset),
                )
            },
            backgroundColor = bgFlat,
        ) { paddings ->
            screenState?.let { state ->
                CategoriesFilter(
                    state = state,
                    onCategoryClick = { item: CategoriesFilterScreenState.CategoryListItem ->
                        getCategoriesViewModel().dispatch(
                            CategoriesFilterIntent.CategorySelected(item.id),
                        )
                    },
                    onApplyButtonClick = {
                        state.filterShortInfo?.let { filterInfo ->
                            getFacetsStore().handleEvent(FilterAction.ApplyCategoriesFilter(filterInfo, categoryId = state.selectedCategoryId, categoryTitle = state.selectedCategoryTitle))
                            // This runs only when filterShortInfo is non-null; otherwise a tap on
                            // apply neither sends the filter nor closes the screen.
                            findNavController().popBackStack()
                        }
                    },
                    onSendErrorReport = { params: Map<String, String> ->
                        (activity as MainActivity).applyTrackingParams(params)
                        hideKeyboard()
                        Snackbar.make(requireView(), R.string.success, Snackbar.LENGTH_LONG)
                            .apply {
                                // The snackbar view is styled before it is shown; after it
                                // appears, the screen navigates up.
                                view.setBackgroundResource(R.drawable.bg_round_snackbar)
                            }
                            .show()
                        findNavController().navigateUp()
                    },
                    onRetryLoadCategories = {
                        getCategoriesViewModel().dispatch(CategoriesFilterIntent.ResetRequested)
                    },
                    context = requireContext(),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is read once here, and the observer lambda compares facet ids against this value.
        val fid = filterId
        // Each emission of the facet state dispatches FilterInitialized again. For example, values
        // [A active and checked, B inactive] give availableCategories [A] and selectedCategoryId
        // A. If values is not a List, the result is an empty list and a null selection.
        observe(getFacetsStore().screenState) { facetsScreenState ->
            facetsScreenState.filters
                .firstOrNull { it.id == fid }
                ?.let { facetDataItem ->
                    // Pre-populate category list from already-loaded facet data
                    getCategoriesViewModel().dispatch(
                        CategoriesFilterIntent.FilterInitialized(
                            filterShortInfo = facetDataItem.toFacetFilterShortInfo(),
                            availableCategories = (facetDataItem.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>)
                                ?.filter { it.active }
                                ?.map { it.value } ?: emptyList(),
                            selectedCategoryId = (facetDataItem.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>)
                                ?.firstOrNull { it.checked }?.value,
                            filterName = facetDataItem.attributes?.title,
                        ),
                    )
                }
        }
    }
}
