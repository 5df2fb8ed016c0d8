/*
 * Drives a facet filter screen. User actions enter through handleEvent, which first lets
 * FacetFilterReducer produce the new screen state and then turns the action into a new map of
 * applied filters. Each such map, tagged with the current city id, is pushed into a
 * BehaviorSubject, where a distinctUntilChanged stage compares filter ids, value ids and city, so
 * only a real change starts loadFilteredResults. That load rewrites the stored URL suffix, asks
 * LibraProductRepository for facets, and feeds loading, success and error back through handleEvent
 * as reducer actions. One-shot commands for the view go out through filterEvents, and city changes
 * from CityRepository arrive as UpdateUserCity actions.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import catalog.filter.FilterAction as FilterCommand
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.filter2.FilterUrlBuilder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.repository.CityRepository
import app.repository.LibraProductRepository
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetRangeValues
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.remote.response.toFacetFilterShortInfo
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import libra.state.LibraFacetFiltersScreenState
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Turns filter screen actions into reducer state plus applied-filter updates and facet reloads;
 * setFiltersSuffix must be called before anything reaches loadFilteredResults, because
 * filtersSuffix is lateinit and is read there.
 */
class FacetFilterViewModel(
    private val stateReducer: FacetFilterReducer,
    private val libraRepository: LibraProductRepository,
    private val locationRepository: CityRepository
) : BaseViewModel() {

    /**
     * Holds the last non-null state returned by the reducer; the filter mutators read the enabled
     * filters from it and return early while it is still null.
     */
    val screenState: MutableLiveData<LibraFacetFiltersScreenState> = MutableLiveData()
    /**
     * Created without a seed value, so no load happens until the first onNext; being a
     * BehaviorSubject, its latest value is read back directly by InitAppliedFilters, CloseFilters
     * and UpdateUserCity.
     */
    private val appliedFiltersSubject: BehaviorSubject<AppliedFiltersAndCity> = BehaviorSubject.create()

    /**
     * Suffix passed to the repository with each facet request and rewritten on every load.
     */
    private lateinit var filtersSuffix: String

    /**
     * One-shot commands for the view: a changed filter suffix or the final apply with loaded
     * filters and product count.
     */
    val filterEvents = SingleLiveEvent<FilterCommand>()

    init {
        // City changes are turned into UpdateUserCity actions; see onLocationChanged for how the
        // refresh flag is chosen.
        locationRepository.observeDistinctCity().applyFlowableSchedulers().subscribeFlowableWithBlock {
            onLocationChanged(it)
        }

        // Consecutive emissions that areFiltersEqual judges identical are dropped, so re-pushing
        // an unchanged map (for example removeFilterById with an unknown id) does not start
        // another request.
        appliedFiltersSubject
            .distinctUntilChanged { old, new -> areFiltersEqual(old, new) }
            .subscribe {
                // Loads with a no-op callback, so the only effect of the result is the reducer
                // update done in onResultSuccess.
                onAppliedFiltersChanged(it)
            }.addDisposable()
    }

    /**
     * Only Success results matter. The first city seen (screen state has no city yet) is sent with
     * isRefreshFiltersRequired = false; a later different city is sent with true. For example,
     * null then 5 gives (5, false), and a later 7 gives (7, true); re-emitting 7 sends nothing.
     */
    private fun onLocationChanged(loadResult: LoadResult<City>) {
        when (loadResult) {
            is LoadResult.Initial, is LoadResult.Loading -> Unit
            is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                val city = loadResult.data
                val currentCityId = screenState.value?.userCity?.id
                if (city.id != currentCityId) {
                    handleEvent(
                        FilterAction.UpdateUserCity(
                            city = city,
                            isRefreshFiltersRequired = currentCityId != null
                        )
                    )
                }
            }
        }
    }

    /**
     * Equality used by distinctUntilChanged: same city id, same filter ids in the same iteration
     * order, and for each filter the same value ids in the same order. For example, {A:[1,2]}
     * versus {A:[2,1]} counts as a change and reloads. The value lookup in the new map goes by key
     * equality of FacetFilterShortInfo, not by id.
     */
    private fun areFiltersEqual(old: AppliedFiltersAndCity, new: AppliedFiltersAndCity): Boolean {
        if (old.cityId != new.cityId) return false
        val oldFiltersIds = old.appliedFilters.keys.map { it.id }
        val newFiltersIds = new.appliedFilters.keys.map { it.id }
        if (oldFiltersIds != newFiltersIds) return false
        old.appliedFilters.forEach { (oldFilter, oldValues) ->
            val oldValueIds = oldValues.map { it.value }.toIntArray()
            val newValuesIds = new.appliedFilters.getValue(oldFilter).map { it.value }.toIntArray()
            if (!oldValueIds.contentEquals(newValuesIds)) return false
        }
        return true
    }

    private fun onAppliedFiltersChanged(appliedFilters: AppliedFiltersAndCity) {
        loadFilteredResults(appliedFilters.appliedFilters, ::ignoreFiltersResult)
    }

    /**
     * Replaces the whole value list of a filter with the single given value, or drops the filter
     * entirely; unlike toggleFilterValue it never keeps other values.
     */
    private fun updateFilterValue(
        filter: FacetFilterShortInfo,
        value: FilterValueShortInfo,
        shouldBeRemoved: Boolean
    ) {
        // The starting map comes from the filters in the current screen state (their enabled
        // values), not from the subject's last value.
        val enabledFilters = screenState.value?.filters?.getEnabledFilters() ?: return
        val appliedFiltersToModify = enabledFilters.toMutableMap()

        if (shouldBeRemoved) {
            appliedFiltersToModify.remove(filter)
        } else {
            val currentFilters = listOf(value)
            appliedFiltersToModify.put(filter, currentFilters)
        }

        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = appliedFiltersToModify,
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * BOOL filters treat 0 as unset: unchecking (0) removes the filter, while checking (1) stores
     * a single value 1. Any other type always stores the single value, including 0.
     */
    private fun setSingleValueFilter(
        filter: FacetFilterShortInfo,
        value: Int,
        title: String?
    ) {
        val enabledFilters = screenState.value?.filters?.getEnabledFilters() ?: return
        val appliedFiltersToModify = enabledFilters.toMutableMap()

        if (filter.type == GetFacetDataItemAttribute.GetFacetDataItemType.BOOL.type && value == 0) {
            appliedFiltersToModify.remove(filter)
        } else {
            val currentFilters = listOf(FilterValueShortInfo(value, title))
            appliedFiltersToModify[filter] = currentFilters
        }

        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = appliedFiltersToModify,
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * Stores the value list as given, but drops the filter when the list is empty or, for RANGE
     * and CATEGORIES filters, when no value is above zero.
     */
    private fun setFilterValues(
        filter: FacetFilterShortInfo,
        values: List<FilterValueShortInfo>
    ) {
        val enabledFilters = screenState.value?.filters?.getEnabledFilters() ?: return
        val appliedFiltersToModify = enabledFilters.toMutableMap()

        // Worked cases: RANGE [-1,-1] is removed, RANGE [0,500] is kept, CATEGORIES [0] is
        // removed, and a LIST-like type with [0] is kept because only the empty check applies.
        val notEmptyFilter = values.isNotEmpty() &&
                !(filter.type == GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type && values.none { it.value > 0 }) &&
                !(filter.type == GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES.type && values.none { it.value > 0 })

        if (notEmptyFilter) {
            appliedFiltersToModify.put(filter, values)
        } else {
            appliedFiltersToModify.remove(filter)
        }

        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = appliedFiltersToModify,
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * Adds or removes one value in the filter's current list; removal goes by equality of
     * FilterValueShortInfo, and a list emptied by the removal drops the whole filter.
     */
    private fun toggleFilterValue(
        filter: FacetFilterShortInfo,
        value: FilterValueShortInfo,
        shouldBeRemoved: Boolean
    ) {
        val enabledFilters = screenState.value?.filters?.getEnabledFilters() ?: return
        val appliedFiltersToModify = enabledFilters.toMutableMap()

        val currentFilters = appliedFiltersToModify[filter].orEmpty().toMutableList()
        if (shouldBeRemoved) {
            currentFilters.remove(value)
        } else {
            currentFilters.add(value)
        }

        if (currentFilters.isEmpty()) {
            appliedFiltersToModify.remove(filter)
        } else {
            appliedFiltersToModify.put(filter, currentFilters)
        }

        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = appliedFiltersToModify,
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * Reports whether any range text field differs from what is applied for that facet id. Empty
     * or non-numeric text becomes -1, so fields "100" and "" give [100,-1]; against applied
     * [100,500] that is a change. A text-field entry whose facet has no applied filter counts as
     * changed, even when both fields are empty.
     */
    private fun hasChangedFilters(state: LibraFacetFiltersScreenState): Boolean {
        val changedRangeFilters = state.rangeFilterTextFieldValues
            .mapValues { entry ->
                val min = entry.value.first?.text?.toIntOrNull() ?: -1
                val max = entry.value.second?.text?.toIntOrNull() ?: -1
                intArrayOf(min, max) to entry.value
            }
            .filter { (key, value) ->
                val (textFieldIds, _) = value
                val appliedFilterIds = state.appliedFilters
                    .mapKeys { (filter, _) -> filter.id }
                    .get(key)
                    ?.map { it.value }
                    ?.toIntArray()

                // No applied values for this facet id means the fields count as changed.
                appliedFilterIds ?: return@filter true
                !appliedFilterIds.contentEquals(textFieldIds)
            }
        return changedRangeFilters.isNotEmpty()
    }

    /**
     * Starts from the applied filters in state and overlays every range typed into text fields.
     * Both fields empty removes that range; otherwise each typed bound is clamped by the reducer
     * against the facet's own min and max. A facet whose attributes carry no FacetRangeValues, or
     * whose id is not in state.filters, keeps its previous applied values.
     */
    private fun buildAppliedFilters(state: LibraFacetFiltersScreenState): Map<FacetFilterShortInfo, List<FilterValueShortInfo>> {
        val appliedFiltersToSet = state.appliedFilters.toMutableMap()
        state.rangeFilterTextFieldValues.forEach { (facetId, pairOfMinMaxStrings) ->
            val facetFilter = state.filters.find { it.id == facetId } ?: return@forEach
            if (pairOfMinMaxStrings.first?.text.isNullOrEmpty() && pairOfMinMaxStrings.second?.text.isNullOrEmpty()) {
                appliedFiltersToSet.remove(facetFilter.toFacetFilterShortInfo())
            } else {
                val min = (facetFilter.attributes?.values as? FacetRangeValues)?.minValue?.toInt()
                val max = (facetFilter.attributes?.values as? FacetRangeValues)?.maxValue?.toInt()
                if (min != null && max != null) {
                    appliedFiltersToSet[facetFilter.toFacetFilterShortInfo()] = listOf(
                        FilterValueShortInfo(
                            stateReducer.clampMin(pairOfMinMaxStrings.first?.text?.toIntOrNull(), min, max),
                            null
                        ),
                        FilterValueShortInfo(
                            stateReducer.clampMax(pairOfMinMaxStrings.second?.text?.toIntOrNull(), min, max),
                            null
                        )
                    )
                }
            }
        }
        return appliedFiltersToSet
    }

    /**
     * Emits the final apply command with the freshly loaded filters, their enabled subset, and the
     * product count taken from the given state.
     */
    private fun postFilterUpdate(
        state: LibraFacetFiltersScreenState,
        filters: List<GetFacetDataItem>
    ) {
        val enabledFilters = filters.getEnabledFilters()
        filterEvents.value = FilterCommand.ApplyFilters(
            filters = filters,
            appliedFilters = enabledFilters,
            countProductsAppliedFilters = state.countProductsAppliedFilters
        )
    }

    /**
     * Reads the slider bounds from the screen state at the time this runs, not from the event; a
     * missing bound becomes -1, and [-1,-1] then makes setFilterValues drop a RANGE filter.
     */
    private fun applyRangeValues(event: FilterAction.ApplyRangeFilterViaSlider) {
        val facetId = event.filterShortInfo.id
        val appliedMinValue =
            screenState.value?.rangeFilterRangeSliderValues?.get(facetId)?.first?.toInt() ?: -1
        val minFilterValue = FilterValueShortInfo(appliedMinValue, null)
        val appliedMaxValue =
            screenState.value?.rangeFilterRangeSliderValues?.get(facetId)?.second?.toInt() ?: -1
        val maxFilterValue = FilterValueShortInfo(appliedMaxValue, null)
        setFilterValues(event.filterShortInfo, listOf(minFilterValue, maxFilterValue))
    }

    /**
     * No-op success callback for CloseFilters, where only the reducer update from the load
     * matters.
     */
    private fun ignoreFilters(filters: List<GetFacetDataItem>) = Unit

    private fun ignoreFiltersResult(filters: List<GetFacetResult.GetFacetDataItem>) = Unit

    /**
     * Every facet request goes through here. The stored suffix is recomputed from the filter map
     * first, and the builder's callback forwards a new suffix to the view as ChangeFilterSuffix.
     * Values are sent as id arrays per filter, e.g. {brand:[3,7]} becomes {brand:
     * intArrayOf(3,7)}. Subscription dispatches LoadFilters, success dispatches InitFilters before
     * the caller's callback runs, and failure dispatches ErrorLoadingNewFilters.
     */
    private fun loadFilteredResults(
        filtersMap: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        alsoDoOnSuccess: (List<GetFacetDataItem>) -> Unit
    ) {
        filtersSuffix = FilterUrlBuilder.removeAppliedFilters(
            filtersSuffix,
            filtersMap
        ) { newSuffix ->
            postFiltersSuffix(newSuffix)
        }

        libraRepository
            .getFacetFilters(filtersMap.mapValues { (_, v) ->
                v.map { it.value }.toIntArray()
            }, filtersSuffix)
            // The state is set from the callbacks, so they run on the main thread.
            .applySingleSchedulers()
            .doOnSubscribe { onLoadingStarted(it) }
            .doOnSuccess { onResultSuccess(it, alsoDoOnSuccess) }
            .doOnError { onResultError(it) }
            .subscribe()
            .addDisposable()
    }

    /**
     * Assigning value means this must run on the main thread.
     */
    private fun postFiltersSuffix(newSuffix: String) {
        filterEvents.value = FilterCommand.ChangeFilterSuffix(newSuffix)
    }

    private fun onLoadingStarted(d: Disposable) {
        handleEvent(FilterAction.LoadFilters)
    }

    /**
     * The reducer sees the new filters and count before alsoDoOnSuccess runs, so a callback that
     * reads screenState (as postFilterUpdate's caller does) gets the updated state.
     */
    private fun onResultSuccess(data: GetFacetResult, alsoDoOnSuccess: (List<GetFacetDataItem>) -> Unit) {
        handleEvent(
            FilterAction.InitFilters(
                data.data,
                data.countProductsAppliedFilters
            )
        )
        alsoDoOnSuccess.invoke(data.data)
    }

    private fun onResultError(error: Throwable) {
        handleEvent(FilterAction.ErrorLoadingNewFilters(error))
    }

    /**
     * Drops the applied filter whose id matches; the map is pushed even when no id matched, and
     * then distinctUntilChanged suppresses the reload.
     */
    private fun removeFilterById(removedFilterId: String) {
        val enabledFilters = screenState.value?.filters?.getEnabledFilters() ?: return
        val appliedFiltersToModify = enabledFilters.toMutableMap()
        appliedFiltersToModify.keys.find { it.id == removedFilterId }?.let { filterToRemove ->
            appliedFiltersToModify.remove(filterToRemove)
        }
        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = appliedFiltersToModify,
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * Pushes an empty map; this reloads only if the previous map or city differed.
     */
    private fun clearAppliedFilters() {
        appliedFiltersSubject.onNext(
            AppliedFiltersAndCity(
                appliedFilters = emptyMap(),
                cityId = locationRepository.cityId.toIntOrNull()
            )
        )
    }

    /**
     * Read-only view of filterEvents for observers.
     */
    fun getFilterEvents(): LiveData<FilterCommand> = filterEvents

    /**
     * Read-only view of the screen state for observers.
     */
    fun getScreenState(): LiveData<LibraFacetFiltersScreenState> = screenState

    /**
     * Single entry point for actions. The reducer runs first and its non-null result is published,
     * so the side effects below read the already reduced screenState; a null result keeps the
     * previous state.
     */
    fun handleEvent(event: FilterAction) {
        val newState = stateReducer.reduce(event)
        if (newState != null) {
            screenState.value = newState
        }

        when (event) {

            is FilterAction.OnBooleanFilterChecked -> {
                // Checked maps to value 1, and unchecked to 0, which removes BOOL filters.
                setSingleValueFilter(event.filter, if (event.newIsCheckedValue) 1 else 0, null)
            }
            is FilterAction.ApplyFilters -> {
                // Without a state there is nothing to compare, so nothing is emitted.
                val state = screenState.value ?: return
                // Only when typed ranges differ from the applied ones is a new map built and
                // loaded; otherwise the view is told to apply the current filters at once.
                if (hasChangedFilters(state)) {
                    val appliedFiltersToSet = buildAppliedFilters(state)
                    appliedFiltersSubject.onNext(
                        AppliedFiltersAndCity(
                            appliedFilters = appliedFiltersToSet,
                            cityId = locationRepository.cityId.toIntOrNull()
                        )
                    )
                    // This explicit load carries the callback that posts the apply command once
                    // the results arrive, falling back to the earlier state if screenState is null
                    // by then.
                    loadFilteredResults(appliedFiltersToSet) { filters ->
                        postFilterUpdate(screenState.value ?: state, filters)
                    }
                } else {
                    filterEvents.value = FilterCommand.ApplyFilters(
                        filters = screenState.value?.filters ?: emptyList(),
                        appliedFilters = screenState.value?.filters?.getEnabledFilters() ?: emptyMap(),
                        countProductsAppliedFilters = state.countProductsAppliedFilters
                    )
                }
            }

            is FilterAction.OpenFilters -> {
                // Opening the filter screen resets the applied-filter map to empty.
                clearAppliedFilters()
            }

            is FilterAction.ApplyListValuesFilter -> {
                setFilterValues(event.filterShortInfo, event.selectedItemIds)
            }
            is FilterAction.ApplyRangeFilterViaTextFields -> {
                // Nothing to apply when both fields are empty and no range bound was applied before
                if (!(event.appliedMinValue == null && screenState.value?.appliedFilters?.get(event.filterShortInfo)?.get(0) != null ||
                            event.appliedMaxValue == null && screenState.value?.appliedFilters?.get(event.filterShortInfo)?.get(1) != null) &&
                    event.appliedMinValue == null && event.appliedMaxValue == null
                ) return
                // Both fields are empty here only when a bound was applied before; [-1,-1] fails
                // the above-zero check in setFilterValues, which removes a RANGE filter.
                if (event.appliedMinValue == null && event.appliedMaxValue == null) {
                    val minFilterValue = FilterValueShortInfo(-1, null)
                    val maxFilterValue = FilterValueShortInfo(-1, null)
                    setFilterValues(event.filterShortInfo, listOf(minFilterValue, maxFilterValue))
                } else {
                    // Each bound is clamped by the reducer into the event's min..max; a null bound
                    // is passed to clampMin or clampMax as it is.
                    val minFilterValue = FilterValueShortInfo(
                        value = stateReducer.clampMin(
                            appliedMinValue = event.appliedMinValue,
                            minValue = event.minValue,
                            maxValue = event.maxValue
                        ),
                        title = null
                    )
                    val maxFilterValue = FilterValueShortInfo(
                        value = stateReducer.clampMax(
                            appliedMaxValue = event.appliedMaxValue,
                            minValue = event.minValue,
                            maxValue = event.maxValue
                        ),
                        title = null
                    )
                    setFilterValues(event.filterShortInfo, listOf(minFilterValue, maxFilterValue))
                }
            }
            is FilterAction.ApplyRangeFilterViaSlider -> {
                // Waits 100 ms before reading the slider values; timer emits exactly one item and
                // completes, so singleOrError succeeds. Each slider event schedules its own timer,
                // and none is cancelled by a later one.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                    .singleOrError()
                    .applySingleSchedulers()
                    .subscribe { applyRangeValues(event) }
                    .addDisposable()
            }
            is FilterAction.ResetFilter -> {
                removeFilterById(event.filterId)
            }
            is FilterAction.ApplyCategoriesFilter -> {
                // Selecting a category replaces any earlier category with this single one; an id
                // of zero or below removes the filter.
                setFilterValues(
                    event.filterShortInfo,
                    listOf(FilterValueShortInfo(event.categoryId, event.categoryTitle))
                )
            }
            is FilterAction.OnValueClick -> {
                // A value click adds the value when it is now selected and removes it otherwise.
                toggleFilterValue(
                    filter = event.filterShortInfo,
                    value = FilterValueShortInfo(event.valueId, event.valueTitle),
                    shouldBeRemoved = !event.isSelected
                )
            }
            is FilterAction.InitAppliedFilters -> {
                // Seeds the subject only when it has no value or an empty map, so filters the user
                // already changed are not overwritten.
                val oldFilters = appliedFiltersSubject.value?.appliedFilters
                if (oldFilters.isNullOrEmpty()) {
                    appliedFiltersSubject.onNext(
                        AppliedFiltersAndCity(
                            appliedFilters = event.appliedFilters,
                            cityId = locationRepository.cityId.toIntOrNull()
                        )
                    )
                }
            }
            is FilterAction.CloseFilters -> {
                // Reloads with the last applied map directly, bypassing distinctUntilChanged, and
                // ignores the result beyond the reducer update.
                val currentFilters = appliedFiltersSubject.value?.appliedFilters ?: emptyMap()
                loadFilteredResults(currentFilters) { ignoreFilters(it) }
            }
            is FilterAction.UpdateUserCity -> {
                // Only a city change after the first one refreshes. The city-specific shops filter
                // is dropped, and the new cityId alone makes areFiltersEqual report a change, so a
                // reload follows even without a shops filter.
                if (event.isRefreshFiltersRequired) {
                    val newAppliedFilters = appliedFiltersSubject.value?.appliedFilters.orEmpty().toMutableMap()
                    val shopsFilter = newAppliedFilters.keys.find {
                        it.type == GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type
                    }
                    if (shopsFilter != null) {
                        newAppliedFilters.remove(shopsFilter)
                    }
                    appliedFiltersSubject.onNext(
                        AppliedFiltersAndCity(
                            appliedFilters = newAppliedFilters,
                            cityId = locationRepository.cityId.toIntOrNull()
                        )
                    )
                }
            }
            is FilterAction.OnCustomerCityShopsToggleChanged -> {
                // A null shop id is stored as value 0; unchecking removes the shops filter
                // entirely.
                updateFilterValue(
                    filter = event.filterShortInfo,
                    value = FilterValueShortInfo(
                        value = event.selectedShopId ?: 0,
                        title = event.selectedShopTitle
                    ),
                    shouldBeRemoved = !event.isChecked
                )
            }
            is FilterAction.OnCustomerCityShopsSelectShop -> {
                // Selecting a shop needs the shops facet in the current state; without one the
                // event is ignored.
                val filter = screenState.value
                    ?.filters
                    ?.find { it.attributes?.type == GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS }
                    ?.toFacetFilterShortInfo() ?: return
                updateFilterValue(
                    filter = filter,
                    value = FilterValueShortInfo(
                        value = event.selectedShopId,
                        title = event.selectedShopTitle
                    ),
                    shouldBeRemoved = false
                )
            }
            else -> Unit
        }
    }

    /**
     * Must be called before the first load, since filtersSuffix is lateinit and
     * loadFilteredResults reads it.
     */
    fun setFiltersSuffix(filtersSuffix: String) {
        this.filtersSuffix = filtersSuffix
    }

    /**
     * Emission type of the applied-filter subject; consecutive values are compared by
     * areFiltersEqual, not by data-class equality.
     */
    data class AppliedFiltersAndCity(
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        val cityId: Int?
    )
}
