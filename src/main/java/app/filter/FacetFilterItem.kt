package app.filter

import app.search.ListValueIdAndTitle
import app.search.drawSearchField
import app.search.editRangeFields
import app.search.renderSearchHistory
import app.search.TitledCheckbox
import app.search.drawCityShopFacet
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import catalog.filter.FilterKey
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.CustomerCityShopsValues
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetListValue
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetRangeValues
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute

/**
 * Renders one facet filter from the server response as a control chosen by its attribute type. It
 * keeps no state of its own: every selection, edit and reset goes upward through the callbacks,
 * and the caller must pass back the updated filter along with the current range field and slider
 * values.
 */
@Composable
fun FacetFilterItem(
    filter: GetFacetDataItem,
    isFirstItem: Boolean = false,
    rangeValueEditFieldValue: Pair<TextFieldValue?, TextFieldValue?>? = null,
    rangeValueSliderValue: Pair<Float?, Float?>? = null,
    selectedCity: City?,
    onBooleanFilterCheckedChange: (checked: Boolean) -> Unit,
    onSuggestionListFilterClick: () -> Unit,
    onResetFilter: () -> Unit,
    onRangeFilterEditMinValue: (TextFieldValue) -> Unit,
    onRangeFilterEditMaxValue: (TextFieldValue) -> Unit,
    onRangeFilterDone: (
        minApiValue: Int?,
        maxApiValue: Int?,
        actualMinValue: Int,
        actualMaxValue: Int,
        theSlider: Boolean,
    ) -> Unit,
    onRangeFilterChangeFinished: () -> Unit,
    onRangeFilterEditRangeValue: (Float, Float) -> Unit,
    onRangeFilterFocus: (TextFieldValue, Boolean) -> Unit,
    onCategoryFilterClick: () -> Unit,
    onListValueFilterItemClick: (isChecked: Boolean, itemId: Int, itemTitle: String) -> Unit,
    onListValueFilterMoreClick: () -> Unit,
    onCityClick: () -> Unit,
    onCustomerCityShopsToggleChanged: (checked: Boolean) -> Unit,
    onSelectShopClick: (shopIds: List<Int>) -> Unit,
    onResetSelectedShop: () -> Unit,
) {
    // A null attributes object ends composition early, just like a null type, and nothing is drawn
    // for this filter.
    val attributes = filter.attributes
    // Фильтр без типа не отображается
    val type = attributes?.type ?: return

    // Разделитель ставится перед каждым фильтром, кроме первого в списке
    if (!isFirstItem) {
        // The divider is drawn only after the type check, so a filter that returns early leaves no
        // stray divider.
        Divider(
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp,
        )
    }

    when (type) {
        GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES -> {
            // The as? cast yields null when values is not a List. The element type is not checked
            // at runtime, so a list holding other elements would fail only when an element is
            // read.
            val values = (attributes.values as? List<FacetListValue>)
            // Only active values are shown. A missing title becomes an empty string, and a null
            // list gives an empty list. For example, values (1, active, checked) and (2, inactive)
            // show only item 1 as selected.
            val activeValues = values?.filter { it.active }
                ?.map {
                    ListValueIdAndTitle(
                        id = it.value,
                        title = it.title ?: "",
                        isSelected = it.checked,
                    )
                }.orEmpty()
            // The clear action counts checked values among all entries, including inactive ones
            // that the shown list leaves out.
            val selected = values?.any { it.checked } ?: false

            // Tapping an item reports the inverted selection state, so tapping an already selected
            // item asks the caller to uncheck it.
            renderSearchHistory(
                title = attributes.title,
                allItems = activeValues,
                canClearHistory = selected,
                onItemClick = {
                    onListValueFilterItemClick(!it.isSelected, it.id, it.title)
                },
                onClear = onResetFilter,
                onMoreItemsClick = onListValueFilterMoreClick,
            )
        }

        GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE -> {
            // Checked titles are joined into one subtitle, so "A" and "B" become "A, B". If
            // nothing is checked, this gives an empty string rather than null. If values is not a
            // list, it gives null.
            val selectedValueTitle = (attributes.values as? List<FacetListValue>)?.filter { it.checked }
                ?.map { it.title }
                ?.joinToString(separator = ", ")

            drawSearchField(
                title = attributes.title,
                subtitle = selectedValueTitle,
                onClick = onSuggestionListFilterClick,
                onClear = onResetFilter,
            )
        }

        GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES -> {
            // Unlike the suggestion list, only the first checked category becomes the subtitle.
            val selectedCategoryTitle = (attributes.values as? List<FacetListValue>)
                ?.firstOrNull { it.checked }
                ?.title

            drawSearchField(
                title = attributes.title,
                subtitle = selectedCategoryTitle,
                onClick = onCategoryFilterClick,
                onClear = onResetFilter,
            )
        }

        GetFacetDataItemAttribute.GetFacetDataItemType.RANGE -> {
            // This return leaves the whole composable, after the divider has already been drawn,
            // so a range filter without range values shows only the divider.
            val rangeValues = attributes.values as? FacetRangeValues ?: return

            // The range bounds come from the server, while the field text and slider positions
            // come from the caller. A null pair passes null for both ends. onDone forwards its
            // five arguments unchanged. Only the filter whose id matches FilterKey.PRICE.apiName
            // gets the currency suffix string as errorText; every other range passes null.
            editRangeFields(
                title = attributes.title,
                minValue = rangeValues.minValue,
                maxValue = rangeValues.maxValue,
                editMinValue = { onRangeFilterEditMinValue(it) },
                editMaxValue = { onRangeFilterEditMaxValue(it) },
                fromValue = rangeValueEditFieldValue?.first,
                toValue = rangeValueEditFieldValue?.second,
                startRange = rangeValueSliderValue?.first,
                endRange = rangeValueSliderValue?.second,
                onDone = { minApiValue, maxApiValue, actualMinValue, actualMaxValue, theSlider ->
                    onRangeFilterDone(
                        minApiValue,
                        maxApiValue,
                        actualMinValue,
                        actualMaxValue,
                        theSlider,
                    )
                },
                editRangeValue = { onRangeFilterEditRangeValue(it.start, it.endInclusive) },
                onRangeChangeFinished = onRangeFilterChangeFinished,
                onClear = onResetFilter,
                errorText = if (filter.id == FilterKey.PRICE.apiName) stringResource(R.string.price_currency_suffix) else null,
                onFocus = { textFieldValue, focused -> onRangeFilterFocus(textFieldValue, focused) },
            )
        }

        GetFacetDataItemAttribute.GetFacetDataItemType.BOOL -> {
            // A boolean filter reads only the first list entry. With no entry, the checkbox is
            // drawn unchecked and disabled.
            val values = (attributes.values as? List<FacetListValue>)?.firstOrNull()
            TitledCheckbox(
                title = attributes.title,
                checked = values?.checked ?: false,
                enabled = values?.active ?: false,
                modifier = Modifier.padding(horizontal = 16.dp),
                onCheckedChange = { onBooleanFilterCheckedChange(it) },
            )
        }

        GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS -> {
            // A payload of another shape gives null here, which leaves the toggle unchecked and
            // the shop list empty.
            val customerCityShops = attributes.values as? CustomerCityShopsValues
            val shops = customerCityShops?.shops.orEmpty()
            // The selected shop is the first checked one in the list, or null if none is checked.
            // The city name comes from the caller's selected city, not from the facet, and is
            // empty when no city is set.
            drawCityShopFacet(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = attributes.title,
                checked = (attributes.values as? CustomerCityShopsValues)?.checked ?: false,
                cityName = selectedCity?.name ?: "",
                selectedShop = shops.firstOrNull { it.checked },
                shops = shops,
                onCheckedChange = onCustomerCityShopsToggleChanged,
                onCityClick = onCityClick,
                onSelectShopClick = onSelectShopClick,
                onResetSelectedShop = onResetSelectedShop,
            )
        }

    }
}
