/*
 * Reduces facet-filter screen actions into new immutable FacetFiltersScreenState snapshots,
 * keeping the latest one privately. Each action goes through reduce, which derives a copy from the
 * current state under a lock, stores it, and returns it, or returns null when nothing should be
 * emitted. Range filters are held twice: as TextFieldValue pairs for the min/max text inputs and
 * as nullable Float pairs for the slider. Text and slider actions keep the two in step.
 * buildRangeFilterValues rebuilds both from the enabled filters whenever filters are initialised
 * or restored after a load error.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import categories.CategoryFacetMapper
import coroutines.normalizeDigits
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import app.facetfilters.FacetFiltersScreenState

/**
 * The injected CategoryFacetMapper is shared state: setCategoriesTitles on it changes what later
 * fillCategoryTitles and getEnabledFilters calls produce.
 */
class FacetFiltersReducer (
    private val categoriesHelper: CategoryFacetMapper
        ){
    /**
     * Current screen state; reassigned only inside reduce while holding the lock on this reducer.
     */
    private var state = FacetFiltersScreenState()

    /**
     * Falls back to the lower bound when nothing is applied or the applied value is out of range,
     * e.g. with range 10..100: 50 gives 50, null gives max(10, 0) = 10, and 150 is above 100, so
     * it gives 10.
     */
    fun clampMinValue(appliedMinValue: Int?, minValue: Int, maxValue: Int): Int {
        val newMinValue = max(minValue, appliedMinValue ?: 0)
        return if (newMinValue <= maxValue) newMinValue else minValue
    }

    /**
     * Mirror of clampMinValue with the upper bound as default, e.g. with range 10..100: 200 gives
     * min(100, 200) = 100, 5 is below 10 so it gives 100, and null gives 100.
     */
    fun clampMaxValue(appliedMaxValue: Int?, minValue: Int, maxValue: Int): Int {
        val newMaxValue = min(maxValue, appliedMaxValue ?: Int.MAX_VALUE)
        return if (newMaxValue >= minValue) newMaxValue else maxValue
    }

    /**
     * Returns two maps keyed by filter id, one with text field values and one with slider values;
     * non-RANGE filters are skipped.
     */
    private fun buildRangeFilterValues(
        appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        oldRangeFilterTextFieldValues: Map<String, Pair<TextFieldValue?, TextFieldValue?>>,
    ): Pair<Map<String, Pair<TextFieldValue, TextFieldValue>>, Map<String, Pair<Float?, Float?>>> {
        val newFilterValues = mutableMapOf<String, Pair<TextFieldValue, TextFieldValue>>()
        val newFilterValuesForSlider = mutableMapOf<String, Pair<Float?, Float?>>()
        appliedFilters.forEach { filter ->
            if (filter.key.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type) {
                // A range filter's value list is expected to hold at least two entries, min at
                // index 0 and max at index 1; -1 marks an unset bound, which becomes empty text
                // and a null slider value.
                val minValueFilter = if (filter.value[0].value == -1) null else filter.value[0]
                val maxValueFilter = if (filter.value[1].value == -1) null else filter.value[1]
                val filterId = filter.key.id
                val oldMinValue = oldRangeFilterTextFieldValues[filterId]?.first
                val oldMaxValue = oldRangeFilterTextFieldValues[filterId]?.second
                val minValue = TextFieldValue(
                    text = minValueFilter?.value?.toString().orEmpty(),
                    selection = if (oldMinValue?.text == minValueFilter?.value?.toString().orEmpty()) {
                        oldMinValue?.selection
                    } else {
                        TextRange(minValueFilter?.value?.toString().orEmpty().length, (minValueFilter?.value?.toString().orEmpty().length))
                    } ?: TextRange.Zero,
                )
                val maxValue = TextFieldValue(
                    text = maxValueFilter?.value?.toString().orEmpty(),
                    selection = if (oldMaxValue?.text == maxValueFilter?.value?.toString().orEmpty()) {
                        oldMaxValue?.selection
                    } else {
                        TextRange(maxValueFilter?.toString().orEmpty().length, maxValueFilter?.toString().orEmpty().length)
                    } ?: TextRange.Zero,
                )
                newFilterValues[filterId] = minValue to maxValue
                val minValueForSlider = minValueFilter?.value?.toFloat()
                val maxValueForSlider = maxValueFilter?.value?.toFloat()
                newFilterValuesForSlider[filterId] = minValueForSlider to maxValueForSlider
            }
        }
        return newFilterValues to newFilterValuesForSlider
    }

    /**
     * Returns the new state, or null when the action needs no new state here; state is replaced
     * only for non-null results.
     */
    fun reduce(action: FacetFilterAction): FacetFiltersScreenState? {
        // The lock serialises read-copy-write of state so concurrent actions cannot lose each
        // other's updates.
        synchronized(this) {
            val newState =
                when (action) {
                    is FacetFilterAction.ShowFilters -> {
                        state.copy(isLoading = true)
                    }

                    is FacetFilterAction.InitFilters -> {
                        // Category titles are filled before enabled filters are computed, so
                        // appliedFilters is built from the titled filters.
                        val filters = categoriesHelper.fillCategoryTitles(action.filters)
                        val appliedFilters = filters.getEnabledFilters(categoriesHelper)
                        val (textFieldValuesForRanges, valuesForRanges) = buildRangeFilterValues(appliedFilters, state.rangeFilterTextFieldValues)
                        state.copy(
                            filters = filters,
                            areFiltersApplied = appliedFilters.isNotEmpty(),
                            appliedFilters = appliedFilters,
                            rangeFilterTextFieldValues = textFieldValuesForRanges,
                            rangeFilterValues = valuesForRanges,
                            isLoading = false,
                            countProductsAppliedFilters = action.countProductsAppliedFilters,
                        )
                    }

                    is FacetFilterAction.InitAppliedFilters -> {
                        null
                    }

                    is FacetFilterAction.ErrorLoadingNewFilters -> {
                        // Restores derived values from the filters already held, leaving filters
                        // and the product count as they were.
                        val appliedFilters = state.filters.getEnabledFilters(categoriesHelper)
                        val (textFieldValuesForRanges, valuesForRanges) = buildRangeFilterValues(appliedFilters, state.rangeFilterTextFieldValues)
                        state.copy(
                            areFiltersApplied = appliedFilters.isNotEmpty(),
                            appliedFilters = appliedFilters,
                            rangeFilterTextFieldValues = textFieldValuesForRanges,
                            rangeFilterValues = valuesForRanges,
                            isLoading = false,
                        )
                    }

                    is FacetFilterAction.ApplyFilters -> {
                        null
                    }

                    is FacetFilterAction.OnBooleanFilterChecked -> {
                        null
                    }

                    is FacetFilterAction.EditRangeFilterMinValueViaTextField -> {
                        val rangeFilterTextFieldValues = state.rangeFilterTextFieldValues.toMutableMap()
                        val minValue = action.minValue.run { copy(text = normalizeDigits()) }
                        // Returning here leaves reduce inside the lock without touching state; a
                        // cleared field is ignored only when the stored min was already empty or
                        // absent.
                        if (minValue.text.isEmpty() && state.rangeFilterTextFieldValues[action.filterId]?.first?.text.isNullOrEmpty()) return null
                        // Replaces only the min side of an existing pair, or starts a new pair
                        // with no max.
                        val newEntry = rangeFilterTextFieldValues[action.filterId]?.copy(first = minValue) ?: (minValue to null)
                        rangeFilterTextFieldValues[action.filterId] = newEntry
                        state.copy(
                            rangeFilterTextFieldValues = rangeFilterTextFieldValues,
                        )
                    }

                    is FacetFilterAction.EditRangeFilterMaxValueViaTextField -> {
                        val rangeFilterTextFieldValues = state.rangeFilterTextFieldValues.toMutableMap()
                        val maxValue = action.maxValue.run { copy(text = normalizeDigits()) }
                        // Same early exit as the min case, checked against the stored max text.
                        if (maxValue.text.isEmpty() && state.rangeFilterTextFieldValues[action.filterId]?.second?.text.isNullOrEmpty()) return null
                        val newEntry = rangeFilterTextFieldValues[action.filterId]?.copy(second = maxValue) ?: (null to maxValue)
                        rangeFilterTextFieldValues[action.filterId] = newEntry
                        state.copy(
                            rangeFilterTextFieldValues = rangeFilterTextFieldValues,
                        )
                    }

                    is FacetFilterAction.ApplyRangeFilterViaTextFields -> {
                        val oldRangeFilterTextFieldValues = state.rangeFilterTextFieldValues
                        // Only an entry already present for this filter id is rewritten, and only
                        // its text changes; selection and slider values stay as they were. A null
                        // applied bound leaves that side untouched.
                        val rangeFilterTextFieldValues = oldRangeFilterTextFieldValues.mapValues { (key, value) ->
                            if (key == action.filterShortInfo.id) {
                                value.copy(
                                    first = if (action.appliedMinValue == null) value.first else value.first?.copy(
                                        text = clampMinValue(action.appliedMinValue, action.minValue, action.maxValue).toString(),
                                    ),
                                    second = if (action.appliedMaxValue == null) value.second else value.second?.copy(
                                        text = clampMaxValue(action.appliedMaxValue, action.minValue, action.maxValue).toString(),
                                    ),
                                )
                            } else {
                                value
                            }
                        }
                        state.copy(rangeFilterTextFieldValues = rangeFilterTextFieldValues)
                    }

                    is FacetFilterAction.OnRangeFilterTextFieldFocused -> {
                        val oldRangeFilterTextFieldValues = state.rangeFilterTextFieldValues
                        // Selects the whole text of the focused field, e.g. "250" gets
                        // TextRange(0, 3), so typing replaces it.
                        val rangeFilterTextFieldValues = oldRangeFilterTextFieldValues.mapValues { (key, value) ->
                            if (key == action.filterId) {
                                if (action.isMin) {
                                    value.copy(
                                        first = value.first?.run { copy(selection = TextRange(0, text.length)) },
                                    )
                                } else {
                                    value.copy(
                                        second = value.second?.run { copy(selection = TextRange(0, text.length)) },
                                    )
                                }
                            } else {
                                value
                            }
                        }
                        state.copy(rangeFilterTextFieldValues = rangeFilterTextFieldValues)
                    }

                    is FacetFilterAction.EditRangeFilterValuesViaSlider -> {
                        val rangeFilterTextFieldValues = state.rangeFilterTextFieldValues.toMutableMap()
                        val rangeFilterValues = state.rangeFilterValues.toMutableMap()
                        // Text shows rounded values, e.g. 12.6 becomes "13", with the cursor at
                        // the end; the slider map keeps the raw floats.
                        val minValue = action.minValue.roundToInt().toString()
                        val maxValue = action.maxValue.roundToInt().toString()
                        val minValueTextField = TextFieldValue(
                            minValue,
                            selection = TextRange(minValue.length, minValue.length),
                        )
                        val maxValueTextField = TextFieldValue(
                            maxValue,
                            selection = TextRange(maxValue.length, maxValue.length),
                        )
                        // Both sides are overwritten together, creating the entry if it did not
                        // exist.
                        rangeFilterTextFieldValues[action.filterId] = minValueTextField to maxValueTextField
                        rangeFilterValues[action.filterId] = action.minValue to action.maxValue
                        state.copy(
                            rangeFilterTextFieldValues = rangeFilterTextFieldValues,
                            rangeFilterValues = rangeFilterValues,
                        )
                    }

                    is FacetFilterAction.ApplyRangeFilterViaSlider -> {
                        val rangeFilterValues = state.rangeFilterValues
                        // Rounds the slider values of every range filter, not only the one that
                        // was applied, e.g. 12.6 becomes 13.0; null bounds stay null.
                        val newRangeFilterValues = rangeFilterValues.mapValues { (_, value) ->
                            value.copy(
                                first = value.first?.roundToInt()?.toFloat(),
                                second = value.second?.roundToInt()?.toFloat(),
                            )
                        }
                        state.copy(rangeFilterValues = newRangeFilterValues)
                    }

                    is FacetFilterAction.ResetFilter -> {
                        null
                    }

                    is FacetFilterAction.ClearAllFilters -> {
                        null
                    }

                    is FacetFilterAction.InitSearchQuery -> {
                        state.copy(
                            searchQuery = action.searchQuery ?: "",
                        )
                    }

                    is FacetFilterAction.OnValueClick -> {
                        null
                    }

                    is FacetFilterAction.ApplyListValuesFilter -> {
                        null
                    }

                    is FacetFilterAction.ApplyCategoriesFilter -> {
                        null
                    }

                    is FacetFilterAction.CategoriesLoaded -> {
                        // Titles must be stored in the helper before refilling, so the current
                        // filters pick up the newly loaded names.
                        categoriesHelper.setCategoriesTitles(action.categoriesTitles)
                        state.copy(filters = categoriesHelper.fillCategoryTitles(state.filters))
                    }

                    is FacetFilterAction.UpdateUserCity -> {
                        state.copy(
                            city = action.city,
                        )
                    }

                    is FacetFilterAction.OnCustomerCityShopsToggleChanged -> {
                        null
                    }

                    is FacetFilterAction.OnCustomerCityShopsSelectShop -> {
                        null
                    }
                }
            if (newState != null) state = newState
            return newState
        }
    }
}
