/*
 * Base fragment for a screen that picks values of one list-type facet filter. Subclasses supply
 * the facet id, both view models and the flags. Filter data flows from facetFiltersViewModel's
 * screen state into listViewModel as an init event. listViewModel's state then drives the Compose
 * UI drawn by renderScreen and FilterListContent. Suggestion effects from listViewModel surface
 * only as error snackbars.
 */
package ru.cynetro.chitaigorod.ui.libra

import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.extensions.showSnackbar
import libra.state.LibraFacetFiltersScreenState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchFilterEffect
import app.search.TitleBarWithClear

abstract class BaseLibraListValuesFilterFragment : BaseComposableFragment() {

    /**
     * Matched against each filter's id in the screen state; only the filter with this id
     * initialises the list.
     */
    abstract val facetId: String
    abstract val listViewModel: FacetSuggestViewModel

    abstract val facetFiltersViewModel: FacetFilterViewModel
    /**
     * Passed to the content as showSearch, so it toggles the search field rather than the
     * checkboxes.
     */
    abstract val isSelectionEnabled: Boolean
    abstract val filterQuery: String

    override fun onViewReady() {
        super.onViewReady()
        observe(listViewModel.suggestions) { onSuggestionAction(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every screen state this observer receives re-runs onFiltersState, which re-dispatches
        // the init event to listViewModel.
        observe(facetFiltersViewModel.screenState) { onFiltersState(it) }
        listViewModel.setFiltersSuffix(filterQuery)
    }

    private fun onFiltersState(screenState: LibraFacetFiltersScreenState) {
        // Returns silently when the screen state holds no filter with this facetId, leaving the
        // list state untouched.
        val facetFilterDataItem = screenState.filters.find { it.id == facetId } ?: return
        // A missing type or title falls back to an empty string, and the placeholder stays
        // nullable. Absent attributes, or values that are not a List, give an empty item list.
        listViewModel.dispatchEvent(
                LibraSearchState.InitFilterAndSearchState(
                        filterId = facetFilterDataItem.id,
                        filterType = facetFilterDataItem.attributes?.type?.type ?: "",
                        title = facetFilterDataItem.attributes?.title ?: "",
                        searchPlaceholderText = facetFilterDataItem.attributes?.suggestionPlaceholder,
                        listItems = facetFilterDataItem.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue> ?: emptyList(),
                        appliedFilters = screenState.appliedFilters,
                )
        )
    }

    @Composable
    override fun renderScreen() {
        // This is null until listViewModel first emits. Until then the title bar shows an empty
        // title and no clear button, and the content draws nothing.
        val fragmentState = listViewModel.state.observeAsState()

        BaseChGTheme.colorScheme.run {
            Scaffold(
                modifier = Modifier.statusBarsPadding(),
                backgroundColor = bgFlatBase,
                topBar = {
                    val titleState = fragmentState.value
                    val selectedFacetsCount = titleState?.selectedItems?.size ?: 0
                    // The count is appended only when something is selected
                    val titleText = titleState?.title?.run {
                        // A title of "Authors" with three selected items gives "Authors: 3"; with
                        // none selected it stays "Authors".
                        if (selectedFacetsCount != 0) "$this: $selectedFacetsCount" else this
                    } ?: ""

                    TitleBarWithClear(
                            onCloseClick = {
                                findNavController().popBackStack()
                            },
                            onClearClick = {
                                listViewModel.dispatchEvent(LibraSearchState.ClearFilters)
                            },
                            title = titleText,
                            showClearButton = titleState?.showClearButton ?: false,
                            clearButtonText = stringResource(R.string.clear)
                    )
                },
                content = { paddings ->
                    FilterListContent(fragmentState, this@BaseLibraListValuesFilterFragment).renderContent(paddings)
                }
            )
        }
    }

    /**
     * The when covers only SearchError, which is shown as a snackbar carrying the effect's
     * message.
     */
    private fun onSuggestionAction(action: SearchFilterEffect) =
        when (action) {
            is SearchFilterEffect.SearchError -> showSnackbar(action.message)
        }
}
