/*
 * Shows one list-valued facet filter as a Compose screen where the user ticks values, optionally
 * narrowing the list with a search query. On creation it watches the shared facet filters state,
 * picks the filter whose id came in the navigation arguments and hands its title, type, values,
 * query and applied filters to its own suggestion list view model. The screen is drawn from that
 * view model's state, and every tick, query change or clear goes back to it as a FilterEvent.
 * Apply turns the selection into short filter info, sends it to the shared facet filters view
 * model and returns to the previous screen, while search errors surface as snackbars.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter

import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import androidx.compose.foundation.layout.systemBarsPadding
import app.facetfilters.FacetFiltersScreenState
import app.filter.SearchFilterScreen
import app.filter.toFilterItem
import app.search.TitleBarWithClear
import app.searchfilter.SearchListValuesFilterFragmentArgs
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider
import fragment.viewmodels.FragmentStoreProvider
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFilterAction
import ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel

class SearchListValuesFilterFragment : BaseComposableFragment() {

    /**
     * Supplies the filter id used to find the filter in the shared state and the flag that shows
     * or hides the search field.
     */
    private val args: SearchListValuesFilterFragmentArgs by navArgs()

    /**
     * Scoped to the facet filters screen's back stack entry, so this is the same instance the facet
     * filters screen uses, and applied values reach that screen.
     */
    private val facetFiltersViewModel: FacetFiltersViewModel by createViewModelLazy(
        FacetFiltersViewModel::class,
        FragmentNavStoreProvider(this, R.id.fragmentID_searchFacetFiltersFragment),
        factoryProducer = FragmentHostActivityFactoryProvider(this)
    )

    /**
     * Kept in this fragment's own store, so the selection and search state live only as long as
     * this screen.
     */
    private val suggestionListViewModel: SuggestionListViewModel by createViewModelLazy(
        SuggestionListViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this)
    )

    @Composable
    override fun renderScreen() {
        // The state is null until the first InitFilterAndSearchState is handled, so until then the
        // body is empty and the title bar shows an empty title with no clear button.
        val state by suggestionListViewModel.state.observeAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase

        // The title carries the selection count when it is not zero, e.g. title "Authors" with 2
        // selected items gives "Authors: 2". The body lists search results and their selection
        // whenever allItemsFromSearch is non-empty, otherwise the filter's full value list.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                val count = state?.selectedItems?.size ?: 0
                val titleFull = state?.title?.let { title ->
                    if (count != 0) "$title: $count" else title
                }.orEmpty()

                TitleBarWithClear(
                    onCloseClick = { findNavController().navigateUp() },
                    title = titleFull,
                    onClearClick = { suggestionListViewModel.dispatch(FilterEvent.ClearSelectedEvent) },
                    showClearButton = state?.showClearButton ?: false,
                    clearButtonText = stringResource(R.string.clear)
                )
            },
            backgroundColor = backgroundColor,

            ) { innerPadding ->
            state?.let { screenState ->
                SearchFilterScreen(
                    selectedItems = if (screenState.allItemsFromSearch.isNotEmpty()) screenState.selectedItemsFromSearch else screenState.selectedItems,
                    allItems = if (screenState.allItemsFromSearch.isNotEmpty()) screenState.allItemsFromSearch else screenState.allItems.map { it.toFilterItem() },
                    applyEnabled = screenState.applyButtonIsActive,
                    listValuesFilterTitle = screenState.title,
                    onCheckedChanged = { isSelected, item ->
                        hideKeyboard()
                        if (isSelected) {
                            // Each toggle first hides the keyboard, then reports the item so the
                            // view model updates the selection.
                            suggestionListViewModel.dispatch(FilterEvent.AddItemToSelected(item))
                        } else {
                            suggestionListViewModel.dispatch(FilterEvent.RemoveItemFromSelected(item))
                        }
                    },
                    onApplyButtonClick = {
                        screenState.filterId?.let { id ->
                            val facetFilterInfo = FacetFilterShortInfo(
                                id = id,
                                title = screenState.title,
                                type = screenState.filterType
                            )

                            // Built from selectedItems even while search results are on screen;
                            // each item's id becomes the value sent to the facet filters screen.
                            val selectedItems = screenState.selectedItems.map {
                                FilterValueShortInfo(
                                    value = it.id,
                                    title = it.title
                                )
                            }

                            // The shared view model outlives this fragment, so dispatching before
                            // navigating up leaves the applied values in place for the facet
                            // filters screen.
                            facetFiltersViewModel.dispatch(
                                FacetFilterAction.ApplyListValuesFilter(
                                    filterShortInfo = facetFilterInfo,
                                    selectedItemIds = selectedItems
                                )
                            )
                            // Reached only when filterId is set; with a null id, Apply neither
                            // dispatches nor closes the screen.
                            findNavController()
                                .navigateUp()
                        }
                    },
                    showSearch = args.isSearchEnabled,
                    searchSuggestionQuery = screenState.searchSuggestionQuery,
                    searchHint = screenState.searchPlaceholderText,
                    onSearchQueryChange = { query -> suggestionListViewModel.dispatch(FilterEvent.NewSearchQueryForSuggestionsValues(query)) },
                    onClearSearch = { suggestionListViewModel.dispatch(FilterEvent.ResetQueryEvent) },
                    onSearch = { query -> hideKeyboard() },
                    searchEnabled = screenState.isSearchInProgress,
                    showNoResults = screenState.isNothingFoundError
                )

            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Each SearchError emitted by the suggestion view model is shown through showError.
        observe(suggestionListViewModel.effects, ::showError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every filters state received here re-dispatches InitFilterEvent.
        // the fragment's own lifecycle: the base's observe needs the view, which doesn't exist yet
        facetFiltersViewModel.getScreenState().observe(this, ::onFiltersLoaded)
    }

    private fun onFiltersLoaded(facetFiltersScreenState: FacetFiltersScreenState) {
        // If no filter in the shared state has the requested id, nothing is dispatched for this
        // emission.
        val filter = facetFiltersScreenState.filters.firstOrNull { it.id == args.filterId } ?: return
        val id = filter.id
        // Missing attributes give an empty title here and an empty type below, while the
        // placeholder stays null.
        val title = filter.attributes?.title.orEmpty()
        // values are untyped in the response; anything that is not a list counts as empty
        @Suppress("UNCHECKED_CAST")
        val items = (filter.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>).orEmpty()
        val placeholder = filter.attributes?.suggestionPlaceholder
        // The query and applied filters come from the facet filters screen state rather than from
        // this filter, so the suggestion view model starts from what that screen already holds.
        val searchQuery = facetFiltersScreenState.searchQuery
        val appliedFilters = facetFiltersScreenState.appliedFilters
        val type = filter.attributes?.type?.type.orEmpty()
        suggestionListViewModel.dispatch(FilterEvent.InitFilterAndSearchState(id, type, title, placeholder, items, searchQuery, appliedFilters))

    }

    /**
     * The effect's message text is shown unchanged in a snackbar.
     */
    private fun showError(effect: SearchFilterEffect) {
        when (effect) {
            is SearchFilterEffect.SearchError -> showSnackbar(effect.message)
        }
    }
}
