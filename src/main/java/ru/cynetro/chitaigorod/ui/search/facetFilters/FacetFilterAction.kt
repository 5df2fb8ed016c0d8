/*
 * Defines the closed set of events for the facet filter screen: loading the query, city, filters
 * and applied values, editing each kind of filter, and resetting, clearing or applying them.
 * Because the class is sealed, a `when` over it can be exhaustive, so a new subclass must be
 * handled wherever such a `when` is used. Objects carry no data, while data classes compare by
 * their fields.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

sealed class FacetFilterAction {

    object ShowFilters : FacetFilterAction()

    data class InitSearchQuery(val searchQuery: String? = null) : FacetFilterAction()

    data class UpdateUserCity(val city: City?, val isRefreshFiltersRequired: Boolean) : FacetFilterAction()

    /**
     * Values are grouped by filter, so lookups by key rely on how FacetFilterShortInfo defines
     * equality.
     */
    data class InitAppliedFilters(val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) : FacetFilterAction()

    /**
     * The product count is nullable, so filters can arrive without one.
     */
    data class InitFilters(
        val filters: List<GetFacetResult.GetFacetDataItem>,
        val countProductsAppliedFilters: Int?,
    ) : FacetFilterAction()

    data class CategoriesLoaded(val categoriesTitles: Map<Int, String>) : FacetFilterAction()

    data class ErrorLoadingNewFilters(val throwable: Throwable) : FacetFilterAction()

    data class OnValueClick(
        val filterShortInfo: FacetFilterShortInfo,
        val isSelected: Boolean,
        val valueTitle: String,
        val valueId: Int,
    ) : FacetFilterAction()

    data class ApplyCategoriesFilter(
        val filterShortInfo: FacetFilterShortInfo,
        val categoryId: Int,
        val categoryTitle: String?,
    ) : FacetFilterAction()

    data class OnBooleanFilterChecked(val filter: FacetFilterShortInfo, val newIsCheckedValue: Boolean) : FacetFilterAction()

    /**
     * Shop id and title are nullable, so the toggle can change before any shop is chosen.
     */
    data class OnCustomerCityShopsToggleChanged(
        val filterShortInfo: FacetFilterShortInfo,
        val isChecked: Boolean,
        val selectedShopId: Int?,
        val selectedShopTitle: String?,
    ) : FacetFilterAction()

    data class OnCustomerCityShopsSelectShop(
        val selectedShopId: Int,
        val selectedShopTitle: String?,
    ) : FacetFilterAction()

    /**
     * The applied bounds are nullable, so either side may be left unset, while minValue and
     * maxValue are always present.
     */
    data class ApplyRangeFilterViaTextFields(
        val filterShortInfo: FacetFilterShortInfo,
        val appliedMinValue: Int?,
        val appliedMaxValue: Int?,
        val minValue: Int,
        val maxValue: Int,
    ) : FacetFilterAction()

    /**
     * Carries no bounds, unlike the text-field variant.
     */
    data class ApplyRangeFilterViaSlider(
        val filterShortInfo: FacetFilterShortInfo,
    ) : FacetFilterAction()

    /**
     * isMin tells which of the two fields, min or max, took focus.
     */
    data class OnRangeFilterTextFieldFocused(
        val filterId: String,
        val textFieldValue: TextFieldValue,
        val isMin: Boolean,
    ) : FacetFilterAction()

    data class EditRangeFilterMinValueViaTextField(
        val filterId: String,
        val minValue: TextFieldValue,
    ) : FacetFilterAction()

    data class EditRangeFilterMaxValueViaTextField(
        val filterId: String,
        val maxValue: TextFieldValue,
    ) : FacetFilterAction()

    /**
     * Slider positions arrive as Float, unlike the Int bounds used when applying from text fields.
     */
    data class EditRangeFilterValuesViaSlider(
        val filterId: String,
        val minValue: Float,
        val maxValue: Float,
    ) : FacetFilterAction()

    data class ApplyListValuesFilter(
        val filterShortInfo: FacetFilterShortInfo,
        val selectedItemIds: List<FilterValueShortInfo>,
    ) : FacetFilterAction()

    data class ResetFilter(val filterId: String) : FacetFilterAction()

    object ClearAllFilters : FacetFilterAction()

    object ApplyFilters : FacetFilterAction()

}
