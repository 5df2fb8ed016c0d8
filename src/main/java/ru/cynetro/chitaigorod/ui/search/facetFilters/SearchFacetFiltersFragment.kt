/*
 * Shows the search facet filter screen and links it to the search screen. The Compose content is
 * drawn from FacetFiltersViewModel's screen state, and each user gesture either becomes a
 * FacetFilterAction dispatched to that view model or a navigation to a sub-screen. Effects coming
 * back from the filters view model are either forwarded to SearchViewModel or shown as a snackbar.
 * Search state flows the other way as the query and the applied filters. The filter suffix from
 * the arguments is set in onCreate, before onViewReady starts observing, and a shop chosen
 * elsewhere arrives through an activity-level fragment result.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters

import facetfilters.FacetFiltersArgs
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import app.extensions.hideKeyboard
import app.extensions.showSnackbar

import app.filter.FacetFilters
import app.filter.FilterDialog

import app.inject.AppNavDirections

import catalog.filter.FilterAction


import android.os.Bundle

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import androidx.navigation.fragment.navArgs

import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.ui.search.SearchAction
import ru.cynetro.chitaigorod.ui.search.SearchViewModel
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds

/**
 * Keeps no state of its own besides the arguments. Everything lives in the two nav-graph-scoped
 * view models, so a recreated fragment picks up the same filter and search state for as long as
 * those back-stack entries survive.
 */
class SearchFacetFiltersFragment : BaseComposableFragment() {

    /**
     * Stored on the back-stack entry of this screen's own destination ID, so any screen that asks
     * navGraphViewModels for the same ID gets this instance. Resolving it throws if that entry is
     * not on the back stack.
     */
    private val filtersViewModel: FacetFiltersViewModel by navGraphViewModels(R.id.fragmentID_searchFacetFiltersFragment) { viewModelFactory }
    /**
     * Taken from the searchFragment back-stack entry, so whatever this screen forwards lands in
     * the instance every other navGraphViewModels caller with that ID receives.
     */
    private val searchViewModel: SearchViewModel by navGraphViewModels(R.id.searchFragment) { viewModelFactory }

    /**
     * Only filterSuffix is read from these arguments, once, in onCreate.
     */
    private val args by navArgs<FacetFiltersArgs>()

    @Composable
    override fun renderScreen() {
        // observeAsState yields null until the LiveData first emits. That is why highlighted falls
        // back to false and FacetFilters is given a nullable state.
        val screenState by filtersViewModel.getScreenState().observeAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase

        // systemBarsPadding keeps both the dialog header and the filter list clear of the status
        // and navigation bars.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                FilterDialog.filterDialog(
                    onCloseClick = {
                        findNavController().navigateUp()
                    },
                    // the view model's ApplyFilters clears the selection, its ClearAllFilters applies it
                    onResetFiltersClick = {
                        filtersViewModel.dispatch(FacetFilterAction.ApplyFilters)
                    },
                    highlighted = screenState?.areFiltersApplied ?: false
                )
            },
            backgroundColor = backgroundColor
        ) { paddings ->
            FacetFilters(
                state = screenState,
                context = requireContext(),
                onApplyFiltersClick = {
                    filtersViewModel.dispatch(FacetFilterAction.ClearAllFilters)
                },
                onBooleanFilterCheckedChange = { facetDataItem, isChecked ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnBooleanFilterChecked(facetDataItem, isChecked)
                    )
                },
                onSuggestionListFilterClick = {
                    navigateSafely(
                        SearchFacetFiltersFragmentDirections.toSearchListValuesFilterFragment(
                            filterId = it,
                            isSearchEnabled = true
                        )
                    )
                },
                onResetFilter = {
                    filtersViewModel.dispatch(FacetFilterAction.ResetFilter(it))
                },
                onRangeFilterEditMinValue = { filterId, value ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterMinValueViaTextField(
                            filterId = filterId,
                            minValue = value
                        )
                    )
                },
                onRangeFilterEditMaxValue = { filterId, value ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterMaxValueViaTextField(
                            filterId = filterId,
                            maxValue = value
                        )
                    )
                },
                onRangeFilterDone = { filter, min, max, min2, max2, canHide ->
                    if (canHide) hideKeyboard()
                    filtersViewModel.dispatch(
                        FacetFilterAction.ApplyRangeFilterViaTextFields(
                            filterShortInfo = filter,
                            appliedMinValue = min,
                            appliedMaxValue = max,
                            minValue = min2,
                            maxValue = max2
                        )
                    )
                },
                onRangeFilterChangeFinished = { filter ->
                    filtersViewModel.dispatch(FacetFilterAction.ApplyRangeFilterViaSlider(filter))
                },
                onRangeFilterEditRangeValue = { filterId, from, to ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterValuesViaSlider(
                            filterId = filterId,
                            minValue = from,
                            maxValue = to
                        )
                    )
                },
                onRangeFilterFocus = { filterId, focusedField, isMin ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnRangeFilterTextFieldFocused(
                            filterId = filterId,
                            textFieldValue = focusedField,
                            isMin = isMin
                        )
                    )
                },
                onCategoryFilterClick = {
                    navigateSafely(SearchFacetFiltersFragmentDirections.toSearchCategoriesFilterFragment(it))
                },
                onListValueFilterItemClick = { facetFilterShortInfo, isChecked, index, valueTitle ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnValueClick(
                            facetFilterShortInfo,
                            isChecked,
                            valueTitle.orEmpty(),
                            index
                        )
                    )
                },
                onListValueFilterMoreClick = {
                    navigateSafely(
                        SearchFacetFiltersFragmentDirections.toSearchListValuesFilterFragment(
                            filterId = it,
                            isSearchEnabled = true
                        )
                    )
                },
                onErrorFiltersLoadingRetry = {},
                onErrorFiltersLoadingSendReport = {},
                onCityClick = {
                    navigateSafely(AppNavDirections.selectLocationAction(stratForResult = true))
                },
                onCustomerCityShopsToggleChanged = { filterShortInfo, isSelected, shopId, shopName ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnCustomerCityShopsToggleChanged(
                            filterShortInfo,
                            isSelected,
                            shopId,
                            shopName
                        )
                    )
                },
                onSelectShopClick = { list ->
                    navigateSafely(
                        AppNavDirections.sellaRioAction(
                            AvailableShopsIds(
                                ids = list
                            ),
                            null,
                            isForSelectPointResult = true
                        )
                    )
                },
                onResetSelectedShop = {
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnCustomerCityShopsSelectShop(
                            selectedShopId = 0, selectedShopTitle = null
                        )
                    )
                }
            )
        }
    }

    /**
     * Observers are attached here rather than in onCreate, so they are bound to the view's
     * lifetime and receive updates only while the view is alive.
     */
    override fun onViewReady() {
        super.onViewReady()
        observe(filtersViewModel.getEffects()) { effect ->
            when (effect) {
                is FilterAction.ApplyFilters -> {
                    // The filters and product counts are handed to the search view model before
                    // navigateUp. That way the search screen already holds them when it becomes
                    // visible again.
                    searchViewModel.handleEvent(
                        SearchAction.ApplyFilters(
                            filters = effect.filters,
                            countProductsAppliedFilters = effect.countProductsAppliedFilters,
                            appliedFilters = effect.appliedFilters
                        )
                    )
                    // Each ApplyFilters effect closes this screen, so applying filters always
                    // returns the user to the search results.
                    findNavController().navigateUp()
                }

                is FilterAction.ErrorLoadingFilters -> {
                    // A loading error only shows a message. The screen stays open, and the retry
                    // and report callbacks above dispatch nothing.
                    showSnackbar(effect.message)
                }

                is FilterAction.ChangeFilterSuffix -> {
                    // A suffix change is passed to search without leaving this screen, unlike
                    // ApplyFilters.
                    searchViewModel.handleEvent(
                        SearchAction.ChangeFiltersSuffix(effect.filterSuffix)
                    )
                }
            }
        }
        // Every search state emission re-sends the query and re-initialises the applied filters,
        // so this screen follows changes made to search while it is open. When productsState is
        // null, an empty map is dispatched rather than skipping the update.
        observe(searchViewModel.getState()) { state ->
            filtersViewModel.setSearchQuery(state.searchQuery)

            // The map is the applied filters the search state built from the current facets.
            val activeNonDefaultFilters = state.productsState?.appliedFilters ?: emptyMap()
            filtersViewModel.dispatch(FacetFilterAction.InitAppliedFilters(activeNonDefaultFilters))
        }
        // Shop picked on the shops map: select it in the customer city shops filter
        val key = "selectShopResultKey"
        // Registered on the activity's fragment manager with this fragment as lifecycle owner.
        // Results are therefore delivered only while this fragment is at least started, and the
        // listener goes away when it is destroyed. The value is read from the bundle under the
        // same key, and anything that is not an Int is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(key, this) { _, bundle ->
            (bundle.get(key) as? Int)?.let { shopId ->
                val name = (filtersViewModel.getScreenState().value?.filters
                    ?.find { it.attributes?.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS }
                    ?.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues)
                    ?.shops
                    ?.find { it.value == shopId }?.title
                // The shop name comes from the current screen state. It takes the first filter of
                // type CUSTOMER_CITY_SHOPS, casts its values, then finds the shop whose value
                // equals shopId. For example, shopId 42 yields the title of the shop with value
                // 42. If the state is not loaded, the filter is missing, or no shop matches, the
                // name is null but shopId is still dispatched. The reset callback above uses the
                // same action with id 0 and a null title.
                filtersViewModel.dispatch(FacetFilterAction.OnCustomerCityShopsSelectShop(shopId, name))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation. Because the view model can outlive the fragment, a
        // recreated fragment sets the same suffix again from its unchanged arguments.
        filtersViewModel.setFiltersSuffix(args.filterSuffix)
    }
}
