package ru.cynetro.chitaigorod.ui.search.facetFilters

import facetfilters.FacetFiltersArgs

import app.extensions.isKeyboardVisible
import app.extensions.showSnackbar

import app.filter.FacetFiltersContent
import app.filter.filterDialog

import app.inject.AppNavDirections

import catalog.filter.FilterAction

import fragment.viewmodels.fragmentScopedViewModel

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
 * Compose screen for search facet filters. User input becomes FacetFilterAction dispatches, and
 * the resulting effects are forwarded to the search view model.
 */
class SearchFacetFiltersFragment : BaseComposableFragment() {

    private val filtersViewModel: FacetFiltersViewModel by fragmentScopedViewModel(R.id.fragmentID_searchFacetFiltersFragment)
    /**
     * Scoped by the search screen's id rather than this screen's. Results sent to it here are read
     * through searchViewModel, not through a view model of this screen.
     */
    private val searchViewModel: SearchViewModel by fragmentScopedViewModel(R.id.searchFragment)

    private val args by navArgs<FacetFiltersArgs>()

    @Composable
    override fun renderScreen() {
        // Null until the first emission. That is why the apply flag falls back to false and the
        // content receives a nullable state.
        val screenState by filtersViewModel.screenState.observeAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase

        Scaffold(
            modifier = F.N_2.b(Modifier),
            topBar = {
                filterDialog(
                    onBackPress = {
                        R1.d_2.a(this@SearchFacetFiltersFragment).T()
                    },
                    onApplyClick = {
                        filtersViewModel.dispatch(FacetFilterAction.ApplyFilters)
                    },
                    readyToShowErrors = screenState?.isApplyEnabled() ?: false
                )
            },
            backgroundColor = backgroundColor
        ) { paddings ->
            FacetFiltersContent(
                facetFiltersState = screenState,
                context = requireContext(),
                onClearFilters = {
                    filtersViewModel.dispatch(FacetFilterAction.ClearAllFilters)
                },
                onCheckFacetDataItem = { facetDataItem, isChecked ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnBooleanFilterChecked(facetDataItem, isChecked)
                    )
                },
                onOpenMultiSelectFilterRequest = {
                    navigateSafely(
                        SearchFacetFiltersFragmentDirections.actionSearchFacetFiltersFragmentToSearchFacetFiltersAllValuesFragment(
                            filterId = it,
                            isSingleValueConfirmEnabled = true
                        )
                    )
                },
                onResetFilterRequest = {
                    filtersViewModel.dispatch(FacetFilterAction.ResetFilter(it))
                },
                onRangeFilterMinValueEdited = { filterId, value ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterMinValueViaTextField(
                            filterId = filterId,
                            newMinValue = value
                        )
                    )
                },
                onRangeFilterMaxValueEdited = { filterId, value ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterMaxValueViaTextField(
                            filterId = filterId,
                            newMaxValue = value
                        )
                    )
                },
                onApplyRangeFilterFromTextFields = { filterId, min, max, min2, max2, canHide ->
                    if (canHide) isKeyboardVisible()
                    filtersViewModel.dispatch(
                        FacetFilterAction.ApplyRangeFilterViaTextFields(
                            filterId = filterId,
                            currentMin = min,
                            currentMax = max,
                            absoluteMin = min2,
                            absoluteMax = max2
                        )
                    )
                },
                onApplyRangeFilterFromSlider = { filterId ->
                    filtersViewModel.dispatch(FacetFilterAction.ApplyRangeFilterViaSlider(filterId))
                },
                onRangeFilterSliderChanged = { filterId, from, to ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.EditRangeFilterValuesViaSlider(
                            filterId = filterId,
                            from = from,
                            to = to
                        )
                    )
                },
                onRangeFilterMinMaxTextFieldFocused = { filterId, focusedField, isFocused ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnRangeFilterTextFieldFocused(
                            filterId = filterId,
                            textField = focusedField,
                            isFocused = isFocused
                        )
                    )
                },
                onOpenHierarchyFilterRequest = {
                    navigateSafely(SearchFacetFiltersFragmentDirections.actionSearchFacetFiltersFragmentToSearchFacetFiltersTreeFragment(it))
                },
                onHierarchyValueChecked = { facetFilterShortInfo, isChecked, index, valueTitle ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnValueClick(
                            facetFilterShortInfo,
                            isChecked,
                            valueTitle,
                            index
                        )
                    )
                },
                onOpenHierarchyCategoryFilterRequest = {
                    navigateSafely(
                        SearchFacetFiltersFragmentDirections.actionSearchFacetFiltersFragmentToSearchFacetFiltersAllValuesFragment(
                            filterId = it,
                            isSingleValueConfirmEnabled = true
                        )
                    )
                },
                onCategoryIntoViewDone = {},
                onCategoryCountTooltipShown = {},
                onOpenSellaRioScreen = {
                    navigateSafely(
                        AppNavDirections.actionToSellaRioFragment(
                            isUserCoordinateEnabled = true
                        )
                    )
                },
                onToggleChanged = { filterShortInfo, isSelected, shopId, shopName ->
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnCustomerCityShopsToggleChanged(
                            filterShortInfo,
                            isSelected,
                            shopId,
                            shopName
                        )
                    )
                },
                onShowAvailableShops = { list ->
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
                onResetCustomerCityShops = {
                    filtersViewModel.dispatch(
                        FacetFilterAction.OnCustomerCityShopsSelectShop(
                            shopId = 0, name = null
                        )
                    )
                }
            )
        }
    }

    /**
     * Observers are registered here rather than in onCreate; only the filter suffix is set
     * earlier.
     */
    override fun onViewReady() {
        super.onViewReady()
        // Applied filters go back to the search screen and close this one. Load errors only show a
        // snackbar, and the screen stays open.
        observe(filtersViewModel.effects) { effect ->
            when (effect) {
                is FilterAction.ApplyFilters -> {
                    // Besides the filters, the product count and the applied filter names are
                    // passed on.
                    searchViewModel.handleEvent(
                        SearchAction.ApplyFilters(
                            filters = effect.filters,
                            countProductsAppliedFilters = effect.countProductsAppliedFilters,
                            appliedFiltersNames = effect.appliedFilters
                        )
                    )
                    // Filters are handed to searchViewModel first and only then is the same call
                    // as the back press made. The search screen therefore holds the new filters
                    // before this one goes away.
                    R1.d_2.a(this@SearchFacetFiltersFragment).T()
                }

                is FilterAction.ErrorLoadingFilters -> {
                    showSnackbar(effect.message)
                }

                is FilterAction.ChangeFilterSuffix -> {
                    // A suffix change is forwarded right away, without waiting for the filters to
                    // be applied.
                    searchViewModel.handleEvent(
                        SearchAction.ChangeFiltersSuffix(effect.filterSuffix)
                    )
                }
            }
        }
        // Runs on every search state emission, not just the first, so the query and applied
        // filters are re-sent each time. Missing facets or filters give an empty map, meaning
        // nothing applied.
        observe(searchViewModel.state) { state ->
            filtersViewModel.setSearchQuery(state.query)

            // The map is built from getEnabledFilters on the current facets.
            val activeNonDefaultFilters = state.facets?.filters?.getEnabledFilters() ?: emptyMap()
            filtersViewModel.dispatch(FacetFilterAction.InitAppliedFilters(activeNonDefaultFilters))
        }
        // Shop picked on the shops map: select it in the customer city shops filter
        val key = "selectShopResultKey"
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // the listener is dropped when this screen's lifecycle ends. A result whose value under
        // the key is not an Int is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(key, this) { _, bundle ->
            (bundle.get(key) as? Int)?.let { shopId ->
                val name = (filtersViewModel.screenState.value?.filters
                    ?.find { it.attributes?.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS }
                    ?.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues)
                    ?.shops
                    ?.find { it.value == shopId }?.title
                // Dispatched for every Int result, even when no title was found.
                filtersViewModel.dispatch(FacetFilterAction.OnCustomerCityShopsSelectShop(shopId, name))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewReady registers the observers, so the suffix from the navigation
        // arguments is already set when search state first arrives. It also runs again on
        // recreation.
        filtersViewModel.setFiltersSuffix(args.filterSuffix)
    }
}
