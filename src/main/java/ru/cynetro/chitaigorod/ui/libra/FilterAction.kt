package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * Sealed, so a when over FilterAction can be exhaustive without an else branch.
 */
sealed class FilterAction {
    /**
     * Payload-free actions are singletons and compare by identity.
     */
    object LoadFilters : FilterAction()
    object OpenFilters : FilterAction()
    object CloseFilters : FilterAction()

    /**
     * Action: the customer-city shops toggle of a filter was changed
     *
     * @property selectedShopId the id of the selected shop, if any
     * @property selectedShopTitle the title of the selected shop, if any
     */
    data class OnCustomerCityShopsToggleChanged(
        val filterShortInfo: FacetFilterShortInfo,
        val isChecked: Boolean,
        val selectedShopId: Int?,
        val selectedShopTitle: String?
    ) : FilterAction()

    /**
     * Action: a shop was selected in the customer-city shops filter
     */
    data class OnCustomerCityShopsSelectShop(
        val selectedShopId: Int,
        val selectedShopTitle: String?
    ) : FilterAction()

    data class InitAppliedFilters(
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>
    ) : FilterAction()

    data class ApplyCategoriesFilter(
        val filterShortInfo: FacetFilterShortInfo,
        val categoryId: Int,
        val categoryTitle: String?
    ) : FilterAction()

    /**
     * Holds FilterValueShortInfo items, not bare ints.
     */
    data class ApplyListValuesFilter(
        val filterShortInfo: FacetFilterShortInfo,
        val selectedItemIds: List<FilterValueShortInfo>
    ) : FilterAction()

    data class OnValueClick(
        val filterShortInfo: FacetFilterShortInfo,
        val isSelected: Boolean,
        val valueTitle: String?,
        val valueId: Int
    ) : FilterAction()

    /**
     * Action: a boolean filter was checked or unchecked
     *
     * @property newIsCheckedValue the new checked state of the filter
     */
    data class OnBooleanFilterChecked(
        val filter: FacetFilterShortInfo,
        val newIsCheckedValue: Boolean
    ) : FilterAction()

    /**
     * Action: a text field of a range filter got focus
     *
     * @property isMin true for the min value text field, false for the max value text field
     */
    data class OnRangeFilterTextFieldFocused(
        val filterId: String,
        val textFieldValue: TextFieldValue,
        val isMin: Boolean
    ) : FilterAction()

    /**
     * TextFieldValue holds the cursor and selection along with the text, so edits keep the caret
     * position.
     */
    data class EditRangeFilterMinValueViaTextField(
        val filterId: String,
        val minValue: TextFieldValue
    ) : FilterAction()

    data class EditRangeFilterMaxValueViaTextField(
        val filterId: String,
        val maxValue: TextFieldValue
    ) : FilterAction()

    /**
     * Slider edits send both ends at once as Float, while text fields edit one end at a time.
     */
    data class EditRangeFilterValuesViaSlider(
        val filterId: String,
        val minValue: Float,
        val maxValue: Float
    ) : FilterAction()

    /**
     * appliedMinValue and appliedMaxValue may be null, but minValue and maxValue are always given,
     * so both bounds of the range travel together with the entered values.
     */
    data class ApplyRangeFilterViaTextFields(
        val filterShortInfo: FacetFilterShortInfo,
        val appliedMinValue: Int?,
        val appliedMaxValue: Int?,
        val minValue: Int,
        val maxValue: Int,
    ) : FilterAction()

    /**
     * Carries only the filter and no values, unlike the text field variant.
     */
    data class ApplyRangeFilterViaSlider(
        val filterShortInfo: FacetFilterShortInfo
    ) : FilterAction()

    data class ResetFilter(
        val filterId: String
    ) : FilterAction()

    /**
     * countProductsAppliedFilters may be null.
     */
    data class InitFilters(
        val filters: List<GetFacetResult.GetFacetDataItem>,
        val countProductsAppliedFilters: Int?
    ) : FilterAction()

    data class ErrorLoadingNewFilters(
        val throwable: Throwable
    ) : FilterAction()

    data class UpdateUserCity(
        val city: City?,
        val isRefreshFiltersRequired: Boolean
    ) : FilterAction()

    object ApplyFilters : FilterAction()
}
