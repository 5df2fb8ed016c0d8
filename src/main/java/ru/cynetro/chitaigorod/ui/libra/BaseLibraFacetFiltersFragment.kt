/*
 * Hosts a Compose facet-filter screen that turns each user gesture into an action for a shared
 * view model, while subclasses supply that view model, an optional delegate holding the applied
 * filters, a result key and per-filter navigation hooks. The result key reaches the view model in
 * onCreate, before any view exists. Once the view is ready, the fragment reacts to the view
 * model's outgoing filter events, feeds the delegate's applied filters back in while started, and
 * listens for a shop picked on another screen. Those outgoing events update the delegate, and an
 * apply event also leaves the screen.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.extensions.hideKeyboard
import app.filter.FacetFilters
import app.filter.FilterDialog
import app.inject.AppNavDirections
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import catalog.filter.FilterAction as FacetFiltersEvent
import libra.state.LibraFacetFiltersView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds

/**
 * Subclasses must make every abstract member usable by onCreate, because the result key and the
 * view model are read there before the view is built.
 */
abstract class BaseLibraFacetFiltersFragment : BaseComposableFragment() {

    abstract val viewModel: FacetFilterViewModel
    /**
     * Nullable, so a subclass may run without a delegate; then applied filters are neither pushed
     * out nor collected back in.
     */
    abstract val filterDelegate: LibraFacetFiltersView?
    abstract val resultKey: String
    /**
     * Invoked from the list-value "more" callback in the screen body, with the id of that filter.
     */
    abstract fun onFilterCleared(filterId: String)
    /**
     * Invoked when a category filter is tapped.
     */
    abstract fun onFilterSelected(filterId: String)
    /**
     * Invoked when a suggestion-list filter is tapped.
     */
    abstract fun onFilterOpened(filterId: String)

    /**
     * Handles only the events the view model emits back, and any other event type is ignored. The
     * import alias means this parameter type is catalog.filter.FilterAction, not the FilterAction
     * used for actions sent to the view model.
     */
    private fun handleEvent(event: FacetFiltersEvent) {
        when (event) {
            is FacetFiltersEvent.ApplyFilters -> {
                // The delegate is updated before navigating up, so the previous screen can already
                // see the new filters; with no delegate the screen still closes.
                filterDelegate?.setAppliedFilters(event.appliedFilters)
                findNavController().navigateUp()
            }

            is FacetFiltersEvent.ChangeFilterSuffix -> filterDelegate?.applyFilterSuffix(event.filterSuffix)
            else -> {}
        }
    }


    @Composable
    override fun renderScreen() {
        // The observed value is null until the LiveData first emits, so every reader below falls
        // back to false or passes null on.
        val state = viewModel.screenState.observeAsState()

        // Most callbacks wrap their arguments in a FilterAction for the view model.
        // Suggestion-list, category and list-value "more" taps call the subclass hooks instead.
        // Finishing a range text field hides the keyboard only for the max field. The city and
        // shop buttons open other screens, and the chosen shop comes back through
        // SelectShopResultListener. The error-report path casts the host activity to MainActivity,
        // which throws if the host is any other activity. Resetting the selected shop reuses the
        // selection action with id 0 and a null title.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                FilterDialog.filterDialog(
                    onCloseClick = {
                        findNavController().navigateUp()
                    },
                    onResetFiltersClick = {
                        viewModel.handleEvent(FilterAction.OpenFilters)
                    },
                    highlighted = state.value?.isResetFiltersAvailable ?: false
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { headerSpacing ->
            FacetFilters(
                state = state.value,
                context = requireContext(),
                onApplyFiltersClick = {
                    viewModel.handleEvent(FilterAction.ApplyFilters)
                },
                onBooleanFilterCheckedChange = { filter, checked ->
                    viewModel.handleEvent(FilterAction.OnBooleanFilterChecked(filter, checked))
                },
                onSuggestionListFilterClick = { filterId ->
                    onFilterOpened(filterId)
                },
                onResetFilter = { filterId ->
                    viewModel.handleEvent(FilterAction.ResetFilter(filterId))
                },
                onRangeFilterEditMinValue = { filterId, textFieldValue ->
                    viewModel.handleEvent(
                        FilterAction.EditRangeFilterMinValueViaTextField(
                            filterId,
                            textFieldValue
                        )
                    )
                },
                onRangeFilterEditMaxValue = { filterId, textFieldValue ->
                    viewModel.handleEvent(
                        FilterAction.EditRangeFilterMaxValueViaTextField(
                            filterId,
                            textFieldValue
                        )
                    )
                },
                onRangeFilterDone = { filter, minValue, maxValue, minStepValue, maxStepValue, isMax ->
                    if (isMax) this@BaseLibraFacetFiltersFragment.hideKeyboard()
                    viewModel.handleEvent(
                        FilterAction.ApplyRangeFilterViaTextFields(
                            filter,
                            minValue,
                            maxValue,
                            minStepValue,
                            maxStepValue
                        )
                    )
                },
                onRangeFilterChangeFinished = { filter ->
                    viewModel.handleEvent(FilterAction.ApplyRangeFilterViaSlider(filter))
                },
                onRangeFilterEditRangeValue = { filterId, min, max ->
                    viewModel.handleEvent(
                        FilterAction.EditRangeFilterValuesViaSlider(
                            filterId,
                            min,
                            max
                        )
                    )
                },
                onRangeFilterFocus = { filterId, value, isFocused ->
                    viewModel.handleEvent(
                        FilterAction.OnRangeFilterTextFieldFocused(
                            filterId,
                            value,
                            isFocused
                        )
                    )
                },
                onCategoryFilterClick = { id ->
                    onFilterSelected(id)
                },
                onListValueFilterItemClick = { facetFilterShortInfo, isChecked, index, valueTitle ->
                    viewModel.handleEvent(
                        FilterAction.OnValueClick(
                            facetFilterShortInfo,
                            isChecked,
                            valueTitle,
                            index
                        )
                    )
                },
                onListValueFilterMoreClick = { filterId ->
                    onFilterCleared(filterId)
                },
                onErrorFiltersLoadingRetry = {
                    viewModel.handleEvent(FilterAction.CloseFilters)
                },
                onErrorFiltersLoadingSendReport = { appliedFilters ->
                    (activity as MainActivity).applyTrackingParams(appliedFilters)
                    this@BaseLibraFacetFiltersFragment.hideKeyboard()
                    Snackbar.make(requireView(), R.string.utility_city_filters_applied, Snackbar.LENGTH_LONG)
                        .apply {
                            // The snackbar's own background is replaced by the menu_flat drawable
                            // before it is shown; the back stack is then popped, and the snackbar
                            // stays attached to the view passed to make.
                            view.setBackgroundResource(R.drawable.menu_flat)
                        }
                        .show()
                    findNavController().popBackStack()
                },
                onCityClick = {
                    navigate(
                        AppNavDirections.selectLocationAction(stratForResult = true)
                    )
                },
                onCustomerCityShopsToggleChanged = { filter, isChecked, position, text ->
                    viewModel.handleEvent(
                        FilterAction.OnCustomerCityShopsToggleChanged(
                            filter,
                            isChecked,
                            position,
                            text
                        )
                    )
                },
                onSelectShopClick = { ids ->
                    navigate(
                        AppNavDirections.sellaRioAction(
                            AvailableShopsIds(ids = ids),
                            null,
                            isForSelectPointResult = true
                        )
                    )
                },
                onResetSelectedShop = {
                    viewModel.handleEvent(
                        FilterAction.OnCustomerCityShopsSelectShop(
                            selectedShopId = 0, selectedShopTitle = null
                        )
                    )
                }
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only outgoing view-model events pass through handleEvent; screen state reaches the UI
        // through observeAsState instead.
        observe(viewModel.filterEvents) { handleEvent(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so leaving and returning restarts it against the delegate's current flow.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                filterDelegate?.let {
                    // collectLatest drops work for an older value when a newer one arrives, so the
                    // view model receives InitAppliedFilters for the latest applied filters. If
                    // the delegate or its flow is null, the block finishes without collecting.
                    it.appliedFiltersFlow?.collectLatest { appliedFilters ->
                        viewModel.handleEvent(
                            FilterAction.InitAppliedFilters(appliedFilters)
                        )
                    }
                }
            }
        }
        // The listener is registered on the activity's fragment manager with this fragment as
        // lifecycle owner, so it is removed when the fragment is destroyed, and registering again
        // under the same key replaces the earlier one.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "selectShopResultKey",
            this,
            SelectShopResultListener("selectShopResultKey", this)
        )
    }

    /**
     * Resolves a picked shop id into the action the view model expects, looking up the shop title
     * in the current screen state.
     */
    private class SelectShopResultListener(
        private val key: String,
        private val fragment: BaseLibraFacetFiltersFragment
    ) : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            // A missing value or a non-Int value under the key ends handling silently, so nothing
            // is sent.
            val selectedItemId = result.get(key) as? Int ?: return
            // A synchronous snapshot of the LiveData; when it is still null, the title lookups
            // below yield null.
            val state = fragment.viewModel.screenState.value
            val cityShopFilter = state?.filters?.find { filter ->
                filter.attributes?.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS
            }
            // The safe cast yields null when this filter's values are of another kind, and the
            // title is then null too.
            val values = cityShopFilter?.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues
            // Example: an id of 42 takes the title of the shop whose value is 42; with no match
            // the title is null, but id 42 is still sent.
            val selectedTitle = values?.shops?.find { it.value == selectedItemId }?.title

            fragment.viewModel.handleEvent(
                FilterAction.OnCustomerCityShopsSelectShop(
                    selectedShopId = selectedItemId,
                    selectedShopTitle = selectedTitle
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the view
        // model always holds the subclass's current key.
        viewModel.setFiltersSuffix(resultKey)
    }
}
