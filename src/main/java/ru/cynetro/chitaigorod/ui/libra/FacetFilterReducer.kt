/*
 * Holds one facet-filter screen state and turns each FilterAction into either a new state or null,
 * where null leaves the state untouched. Loading results and load errors recompute the applied
 * filters and rebuild the text-field and slider values for range filters through buildRangeState.
 * Range edit events rewrite only the entry of the filter id they carry, except slider rounding,
 * which touches every entry. All reading and replacing of state happens inside synchronized(this)
 * in reduce, so concurrent calls see and store whole states one after another.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import categories.CategoryFacetMapper
import coroutines.normalizeDigits
import math.FloatRounder
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import libra.state.LibraFacetFiltersScreenState

/**
 * Редьюсер состояния экрана фильтров по фасетам
 */
class FacetFilterReducer constructor(private val categoriesHelper: CategoryFacetMapper) {
    /**
     * The single stored screen state, starting from the default constructor; it is replaced only
     * when reduce produces a non-null result.
     */
    private var state =
        LibraFacetFiltersScreenState()

    /**
     * Returns the stored new state, or null when the event does not change anything, so callers
     * get null rather than the unchanged state for ignored events.
     */
    fun reduce(event: FilterAction): LibraFacetFiltersScreenState? {
        return synchronized(this) {
            val newState: LibraFacetFiltersScreenState? = when (event) {
                is FilterAction.ApplyFilters -> {
                    // Events answered with null here and below keep the current state and make
                    // reduce return null.
                    null
                }

                is FilterAction.OnBooleanFilterChecked -> {
                    null
                }


                is FilterAction.LoadFilters -> {
                    // Marks loading and clears any old error while filters and range values stay
                    // as they are.
                    state.copy(isLoading = true, error = null)
                }

                is FilterAction.InitFilters -> {
                    val filters =
                        categoriesHelper.fillCategoryTitles(
                            event.filters,
                        )

                    // Applied filters are taken from the list after category titles are filled,
                    // and they drive both the reset flag and the range values below.
                    val appliedFilters = filters.getEnabledFilters(categoriesHelper)

                    // Old text-field values are passed in so that a field whose text does not
                    // change keeps its cursor or selection.
                    val (appliedRangeFilterTextFieldValues, appliedRangeFilterRangeSliderValues) = buildRangeState(
                        appliedFilters,
                        state.rangeFilterTextFieldValues,
                    )

                    // The reset option is offered as soon as at least one filter is enabled; the
                    // product count comes only from this event.
                    state.copy(
                        filters = filters,
                        isLoading = false,
                        isResetFiltersAvailable = appliedFilters.isNotEmpty(),
                        appliedFilters = appliedFilters,
                        rangeFilterTextFieldValues = appliedRangeFilterTextFieldValues,
                        rangeFilterRangeSliderValues = appliedRangeFilterRangeSliderValues,
                        countProductsAppliedFilters = event.countProductsAppliedFilters,
                        error = null,
                    )
                }

                is FilterAction.ErrorLoadingNewFilters -> {
                    // On a failed load the previously stored filters stay and their applied values
                    // are recomputed; the product count is left as before and the error is kept
                    // for the screen.
                    val appliedFilters = state.filters.getEnabledFilters(categoriesHelper)
                    val (appliedRangeFilterTextFieldValues, appliedRangeFilterRangeSliderValues) = buildRangeState(
                        appliedFilters,
                        state.rangeFilterTextFieldValues,
                    )

                    state.copy(
                        isLoading = false,
                        isResetFiltersAvailable = appliedFilters.isNotEmpty(),
                        appliedFilters = appliedFilters,
                        rangeFilterTextFieldValues = appliedRangeFilterTextFieldValues,
                        rangeFilterRangeSliderValues = appliedRangeFilterRangeSliderValues,
                        error = event.throwable
                    )
                }

                is FilterAction.OpenFilters -> {
                    null
                }

                is FilterAction.CloseFilters -> {
                    null

                }

                is FilterAction.ApplyCategoriesFilter -> {
                    null
                }

                is FilterAction.ApplyListValuesFilter -> {
                    null
                }

                is FilterAction.OnValueClick -> {
                    null
                }

                is FilterAction.InitAppliedFilters -> {
                    null
                }

                is FilterAction.ResetFilter -> {
                    null
                }

                is FilterAction.UpdateUserCity -> {
                    // Only the city changes; every other field keeps its value.
                    state.copy(userCity = event.city)
                }

                is FilterAction.OnCustomerCityShopsToggleChanged -> {
                    null
                }

                is FilterAction.OnCustomerCityShopsSelectShop -> {
                    null
                }

                is FilterAction.OnRangeFilterTextFieldFocused -> {
                    // Focusing a range field selects its whole text, e.g. text "1500" gets
                    // selection 0..4, so typing replaces it. Only an existing entry with that id
                    // is touched, and a null field stays null.
                    val updatedStateValues =
                        state.rangeFilterTextFieldValues.mapValues { (filterId, values) ->
                            if (filterId != event.filterId) {
                                values
                            } else {
                                if (event.isMin) {
                                    values.copy(
                                        first = values.first?.copy(
                                            selection = TextRange(0, (values.first?.text ?: "").length)
                                        ),
                                    )
                                } else {
                                    values.copy(
                                        second = values.second?.copy(
                                            selection = TextRange(0, (values.second?.text ?: "").length)
                                        ),
                                    )
                                }
                            }
                        }
                    state.copy(
                        rangeFilterTextFieldValues = updatedStateValues,
                    )
                }

                is FilterAction.EditRangeFilterValuesViaSlider -> {

                    // Slider edits write both maps for the filter id, adding an entry when none
                    // exists.
                    val updatedStateTextFieldValues =
                        state.rangeFilterTextFieldValues.toMutableMap()
                    val updatedStateRangeSliderValues =
                        state.rangeFilterRangeSliderValues.toMutableMap()

                    // The text fields show rounded numbers while the slider map keeps the raw
                    // floats of the event.
                    val sliderMin = FloatRounder.round(event.minValue).toString()
                    val sliderMax = FloatRounder.round(event.maxValue).toString()

                    // Both cursors are placed at the end of their new text.
                    updatedStateTextFieldValues[event.filterId] = Pair(
                        TextFieldValue(
                            text = sliderMin,
                            selection = TextRange(sliderMin.length, sliderMin.length)
                        ),
                        TextFieldValue(
                            text = sliderMax,
                            selection = TextRange(sliderMax.length, sliderMax.length)
                        )
                    )

                    // Raw slider values are stored; rounding them is left to
                    // ApplyRangeFilterViaSlider.
                    updatedStateRangeSliderValues[event.filterId] =
                        Pair(
                            event.minValue,
                            event.maxValue
                        )

                    state.copy(
                        rangeFilterTextFieldValues = updatedStateTextFieldValues,
                        rangeFilterRangeSliderValues = updatedStateRangeSliderValues,
                    )
                }

                is FilterAction.EditRangeFilterMinValueViaTextField -> {
                    val updatedStateValues = state.rangeFilterTextFieldValues.toMutableMap()

                    // ограничиваем ввод только цифрами
                    val newMin = event.minValue.copy(text = event.minValue.normalizeDigits())

                    // Clearing a min field that is already empty or absent returns null, so no
                    // state is stored and reduce returns null.
                    if (newMin.text.isEmpty() && state.rangeFilterTextFieldValues[event.filterId]?.first?.text.isNullOrEmpty()) {
                        null
                    } else {
                        // Only the min half is replaced; a filter without an entry gets one with a
                        // null max.
                        updatedStateValues[event.filterId] =
                            updatedStateValues[event.filterId]?.copy(first = newMin)
                                ?: Pair(newMin, null)

                        state.copy(
                            rangeFilterTextFieldValues = updatedStateValues,
                        )
                    }
                }

                is FilterAction.EditRangeFilterMaxValueViaTextField -> {
                    val updatedStateValues = state.rangeFilterTextFieldValues.toMutableMap()

                    // ограничиваем ввод только цифрами
                    val newMax = event.maxValue.copy(text = event.maxValue.normalizeDigits())

                    // Same rule as for the min field: an empty max over an empty or absent max
                    // produces no new state.
                    if (newMax.text.isEmpty() && state.rangeFilterTextFieldValues[event.filterId]?.second?.text.isNullOrEmpty()) {
                        null
                    } else {
                        // Only the max half is replaced; a filter without an entry gets one with a
                        // null min.
                        updatedStateValues[event.filterId] =
                            updatedStateValues[event.filterId]?.copy(second = newMax)
                                ?: Pair(null, newMax)

                        state.copy(
                            rangeFilterTextFieldValues = updatedStateValues,
                        )
                    }
                }

                is FilterAction.ApplyRangeFilterViaTextFields -> {
                    // Only the entry with the event's filter id changes; if no such entry exists
                    // the map stays the same. Selections are kept, and slider values are not
                    // touched.
                    val updatedStateValues = state.rangeFilterTextFieldValues.mapValues {
                        if (it.key != event.filterShortInfo.id) {
                            it.value
                        } else {
                            // A null applied min keeps the field as typed; otherwise the text
                            // becomes the clamped value, e.g. applied 50 with bounds 100..1000
                            // gives "100". A null field stays null.
                            val newMin =
                                if (event.appliedMinValue == null) {
                                    it.value.first
                                } else {
                                    it.value.first?.copy(
                                        text = clampMin(
                                            event.appliedMinValue,
                                            event.minValue,
                                            event.maxValue
                                        ).toString()
                                    )
                                }
                            // Same for max, e.g. applied 5000 with bounds 100..1000 gives "1000".
                            val newMax =
                                if (event.appliedMaxValue == null) {
                                    it.value.second
                                } else {
                                    it.value.second?.copy(
                                        text = clampMax(
                                            event.appliedMaxValue,
                                            event.minValue,
                                            event.maxValue
                                        ).toString()
                                    )
                                }
                            it.value.copy(
                                first = newMin,
                                second = newMax
                            )
                        }
                    }

                    state.copy(
                        rangeFilterTextFieldValues = updatedStateValues,
                    )
                }

                is FilterAction.ApplyRangeFilterViaSlider -> {
                    // округляем значения слайдера, чтобы они были без дробной части
                    val updatedStateValues = state.rangeFilterRangeSliderValues.mapValues {
                        // Every filter's slider pair is rounded, not only one filter's; null
                        // bounds stay null.
                        it.value.copy(
                            first = it.value.first?.let { value -> FloatRounder.round(value) },
                            second = it.value.second?.let { value -> FloatRounder.round(value) },
                        )
                    }

                    state.copy(
                        rangeFilterRangeSliderValues = updatedStateValues,
                    )
                }
            }

            // Only a non-null result is stored, and that same object is returned.
            newState?.also {
                state = it
            }
        }
    }

    /**
     * Builds fresh maps for range filters only, so filters that are no longer applied lose their
     * entries. Each range filter's value list must hold at least two items: index 0 is the min,
     * index 1 the max, and a value of -1 means that bound is not set.
     */
    private fun buildRangeState(
        appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        oldRangeFilterTextFieldValues: Map<String, Pair<TextFieldValue?, TextFieldValue?>>,
    ): Pair<Map<String, Pair<TextFieldValue?, TextFieldValue?>>, Map<String, Pair<Float?, Float?>>> {
        val rangeFilterTextFieldValues =
            mutableMapOf<String, Pair<TextFieldValue?, TextFieldValue?>>()
        val rangeFilterRangeSliderValues = mutableMapOf<String, Pair<Float?, Float?>>()

        appliedFilters.forEach {
            // Filters of any type other than RANGE are skipped.
            if (it.key.type != GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type) return@forEach
            // An unset bound (-1) becomes an empty text and a null slider value.
            val appliedMinValue = if (it.value[0].value != -1) it.value[0] else null
            val appliedMaxValue = if (it.value[1].value != -1) it.value[1] else null
            // A field keeps its old selection only if it existed with exactly the same text.
            // Otherwise the cursor goes to the end: applied min 200 with old text "200" and cursor
            // at 1 keeps 1, while old text "20" gives cursor 3.
            rangeFilterTextFieldValues[it.key.id] = Pair(
                TextFieldValue(
                    text = appliedMinValue?.value?.toString() ?: "",
                    selection = if (oldRangeFilterTextFieldValues[it.key.id]?.first != null &&
                        oldRangeFilterTextFieldValues[it.key.id]?.first?.text == (appliedMinValue?.value?.toString() ?: "")
                    ) {
                        oldRangeFilterTextFieldValues[it.key.id]?.first?.selection
                            ?: TextRange.Zero
                    } else {
                        TextRange((appliedMinValue?.value?.toString() ?: "").length,
                            (appliedMinValue?.value?.toString() ?: "").length)
                    },
                ),
                TextFieldValue(
                    text = appliedMaxValue?.value?.toString() ?: "",
                    selection = if (oldRangeFilterTextFieldValues[it.key.id]?.second != null &&
                        oldRangeFilterTextFieldValues[it.key.id]?.second?.text == (appliedMaxValue?.value?.toString() ?: "")
                    ) {
                        oldRangeFilterTextFieldValues[it.key.id]?.second?.selection
                            ?: TextRange.Zero
                    } else {
                        TextRange((appliedMaxValue?.value?.toString() ?: "").length,
                            (appliedMaxValue?.value?.toString() ?: "").length)
                    },
                )
            )

            // Slider values mirror the applied integers as floats, e.g. 200 becomes 200.0f, or
            // null when unset.
            rangeFilterRangeSliderValues[it.key.id] = Pair(
                appliedMinValue?.value?.toFloat(),
                appliedMaxValue?.value?.toFloat(),
            )
        }

        return Pair(rangeFilterTextFieldValues, rangeFilterRangeSliderValues)
    }

    /**
     * Null counts as 0 and is raised to at least minValue; a result above maxValue falls back to
     * minValue. With bounds 100..1000: 50 gives 100, 500 stays 500, 5000 gives 100, null gives
     * 100.
     */
    fun clampMin(appliedMinValue: Int?, minValue: Int, maxValue: Int): Int {
        val newMinValue = appliedMinValue ?: 0
        val newMaxValue = maxOf(minValue, newMinValue)
        return if (newMaxValue <= maxValue) newMaxValue else minValue
    }

    /**
     * Null counts as Int.MAX_VALUE and is lowered to at most maxValue; a result below minValue
     * falls back to maxValue. With bounds 100..1000: 5000 gives 1000, 500 stays 500, 50 gives
     * 1000, null gives 1000.
     */
    fun clampMax(appliedMaxValue: Int?, minValue: Int, maxValue: Int): Int {
        val newMinValue = appliedMaxValue ?: Int.MAX_VALUE
        val newMaxValue = minOf(maxValue, newMinValue)
        return if (newMaxValue >= minValue) newMaxValue else maxValue
    }
}
