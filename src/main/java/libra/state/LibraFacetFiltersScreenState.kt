/*
 * Immutable state for a facet filter screen. It holds the loaded facet data, the applied filter
 * selections, the per-key range text and slider values, the loading and error flags, and the
 * user's city. It implements CategoriesFilterState by exposing its own backing fields under that
 * interface's names, so those properties always mirror the fields.
 */
package libra.state

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.CategoriesFilterState
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

data class LibraFacetFiltersScreenState(
	override val filters: List<GetFacetResult.GetFacetDataItem> = emptyList(),
	val isLoading: Boolean = false,
	val isResetFiltersAvailable: Boolean = false,
	val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
	val rangeFilterTextFieldValues: Map<String, Pair<TextFieldValue?, TextFieldValue?>> = emptyMap(),
	val rangeFilterRangeSliderValues: Map<String, Pair<Float?, Float?>> = emptyMap(),
	val countProductsAppliedFilters: Int? = null,
	override val error: Throwable? = null,
	val userCity: City? = null,
) : CategoriesFilterState {
	/**
	 * Stays null until a product count for the applied filters is set.
	 */
	override val selectedCount: Int?
		get() = countProductsAppliedFilters

	/**
	 * Apply is enabled exactly when no load is in progress.
	 */
	override val isApplyEnabled: Boolean
		get() = !isLoading

	override val rangeFilters: Map<String, Pair<TextFieldValue?, TextFieldValue?>>
		get() = rangeFilterTextFieldValues

	override val sliderFilters: Map<String, Pair<Float?, Float?>>
		get() = rangeFilterRangeSliderValues

	override val city: City?
		get() = userCity
}
