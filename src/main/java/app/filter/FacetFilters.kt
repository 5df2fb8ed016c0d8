/*
 * Builds a filter panel from a CategoriesFilterState: nothing when the state is null, an error
 * placeholder when it carries an error, and otherwise a scrollable list of filter rows followed by
 * an apply button. Filters whose id is listed in specialFilterIds are drawn first and the rest
 * follow, each group keeping the order of state.filters. Every row is a FacetFilterItem whose
 * callbacks are wrapped so the caller's handlers receive either the filter's id or its
 * toFacetFilterShortInfo() conversion. While state.isApplyEnabled is false, a progress spinner is
 * emitted after the list.
 */
package app.filter

import androidx.compose.foundation.layout.navigationBarsPadding
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import catalog.filter.FilterKey
import app.composeui.placeholder.ErrorContent
import product.ui.TextButton
import kotlin.collections.listOf
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.toFacetFilterShortInfo

// Надо убрать их из общего списка. код бэка
private val specialFilterIds = listOf(
    FilterKey.ONLY_AVAILABLE_ONLINE.apiName,
    FilterKey.ONLY_AVAILABLE.apiName,
    FilterKey.CUSTOMER_CITY_SHOPS_ID.apiName
)

/**
 * The composable keeps no filter state of its own beyond scroll positions; every user action goes
 * out through a callback. Handlers that take a String receive the row's filter id, and those that
 * take FacetFilterShortInfo receive the converted filter. onCityClick, onSelectShopClick and
 * onResetSelectedShop are passed to rows unchanged, so they carry no filter identity.
 */
@Composable
fun FacetFilters(
    state: CategoriesFilterState?,
    context: Context,
    onApplyFiltersClick: () -> Unit,
    onBooleanFilterCheckedChange: (FacetFilterShortInfo, Boolean) -> Unit,
    onSuggestionListFilterClick: (String) -> Unit,
    onResetFilter: (String) -> Unit,
    onRangeFilterEditMinValue: (String, TextFieldValue) -> Unit,
    onRangeFilterEditMaxValue: (String, TextFieldValue) -> Unit,
    onRangeFilterDone: (FacetFilterShortInfo, Int?, Int?, Int, Int, Boolean) -> Unit,
    onRangeFilterChangeFinished: (FacetFilterShortInfo) -> Unit,
    onRangeFilterEditRangeValue: (String, Float, Float) -> Unit,
    onRangeFilterFocus: (String, TextFieldValue, Boolean) -> Unit,
    onCategoryFilterClick: (String) -> Unit,
    onListValueFilterItemClick: (FacetFilterShortInfo, Boolean, Int, String?) -> Unit,
    onListValueFilterMoreClick: (String) -> Unit,
    onErrorFiltersLoadingRetry: () -> Unit,
    onErrorFiltersLoadingSendReport: (Map<String, String>) -> Unit,
    onCityClick: () -> Unit,
    onCustomerCityShopsToggleChanged: (FacetFilterShortInfo, Boolean, Int?, String?) -> Unit,
    onSelectShopClick: (List<Int>) -> Unit,
    onResetSelectedShop: () -> Unit,
) {
    // Returning here emits no UI at all, so the spinner below is not shown either.
    if (state == null) return

    // An error replaces the whole panel, including the apply button and the spinner, even if
    // state.filters is not empty.
    if (state.error != null) {
        // Retry and report handling are left to ErrorContent, which receives the context and the
        // error together with both handlers.
        ErrorContent(
            context,
            state.error!!,
            onErrorFiltersLoadingRetry,
            onErrorFiltersLoadingSendReport,
        )
    } else {
        // The outer column stacks the filter area above the apply button, and SpaceBetween pushes
        // the button to the bottom when the content is shorter than the screen. Padding comes
        // before background in the chain, so the 16dp bottom gap is left outside the painted
        // background.
        Column(
            modifier = (Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxSize()
                    .background(BaseChGTheme.colorScheme.bgFlatBase)).navigationBarsPadding().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            // weight(1f) gives the filter list whatever height the apply button leaves, and the
            // list has its own scroll state, separate from the outer one.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().navigationBarsPadding()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                // filter keeps the source order. For ids [a, the ONLY_AVAILABLE apiName, b], this
                // list is [the ONLY_AVAILABLE filter] and the regular list below is [a, b].
                val specialFilters = state.filters.filter { specialFilterIds.contains(it.id) }
                // isFirstItem is counted within this group, so the first special row and the first
                // regular row are both marked first. The range and slider entries are looked up by
                // filter id and are null for filters without an entry. The shop toggle callback
                // reads the first shop marked checked when the attributes hold
                // CustomerCityShopsValues; for any other values type, or if no shop is checked, it
                // passes null for both value and title.
                specialFilters.forEachIndexed { index, item ->
                    FacetFilterItem(
                        filter = item,
                        isFirstItem = index == 0,
                        state.rangeFilters[item.id],
                        state.sliderFilters[item.id],
                        state.city,
                        onBooleanFilterCheckedChange = {
                            onBooleanFilterCheckedChange(item.toFacetFilterShortInfo(), it)
                        },
                        // Список опций
                        onSuggestionListFilterClick = {
                            onSuggestionListFilterClick(item.id)
                        },
                        onResetFilter = {
                            onResetFilter(item.id)
                        },
                        onRangeFilterEditMinValue = {
                            onRangeFilterEditMinValue(item.id, it)
                        },
                        onRangeFilterEditMaxValue = {
                            onRangeFilterEditMaxValue(item.id, it)
                        },
                        onRangeFilterDone = { min, max, minBound, maxBound, iscommit ->
                            onRangeFilterDone(
                                item.toFacetFilterShortInfo(),
                                min,
                                max,
                                minBound,
                                maxBound,
                                iscommit
                            )
                        },
                        onRangeFilterChangeFinished = {
                            onRangeFilterChangeFinished(item.toFacetFilterShortInfo())
                        },
                        onRangeFilterEditRangeValue = { min, max ->
                            onRangeFilterEditRangeValue(item.id, min, max)
                        },
                        onRangeFilterFocus = { rangeTextValue, isFrom ->
                            onRangeFilterFocus(item.id, rangeTextValue, isFrom)
                        },
                        onCategoryFilterClick = {
                            onCategoryFilterClick(item.id)
                        },
                        onListValueFilterItemClick = { checked, indexClickedValue, titleClicked ->
                            onListValueFilterItemClick(
                                item.toFacetFilterShortInfo(),
                                checked,
                                indexClickedValue,
                                titleClicked
                            )
                        },
                        onListValueFilterMoreClick = {
                            onListValueFilterMoreClick(item.id)
                        },
                        onCityClick = onCityClick,
                        onCustomerCityShopsToggleChanged = { checked ->
                            val shopValues = item.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues
                            val selectedShop = shopValues?.shops?.firstOrNull { it.checked }
                            onCustomerCityShopsToggleChanged(
                                item.toFacetFilterShortInfo(),
                                checked,
                                selectedShop?.value,
                                selectedShop?.title
                            )
                        },
                        onSelectShopClick = onSelectShopClick,
                        onResetSelectedShop = onResetSelectedShop

                    )
                }

                // если фильтров со статусом нет то и разделитель не нужен
                if (specialFilters.isNotEmpty()) {
                    // This 8dp band in base100 colour is the only visual break between the special
                    // group and the regular group.
                    Divider(
                        color = BaseChGTheme.colorScheme.base100,
                        thickness = 8.dp
                    )
                }

                // This predicate is the exact negation of the one above, so each filter lands in
                // exactly one of the two groups and none is shown twice or dropped.
                val regularFilters = state.filters.filter { !specialFilterIds.contains(it.id) }
                // The callback wiring repeats the special-group block line for line, so any change
                // to how a row reports events has to be made in both blocks to keep the groups
                // consistent.
                regularFilters.forEachIndexed { index, item ->
                    FacetFilterItem(
                        filter = item,
                        isFirstItem = index == 0,
                        state.rangeFilters[item.id],
                        state.sliderFilters[item.id],
                        state.city,
                        onBooleanFilterCheckedChange = {
                            onBooleanFilterCheckedChange(item.toFacetFilterShortInfo(), it)
                        },
                        // Список опций
                        onSuggestionListFilterClick = {
                            onSuggestionListFilterClick(item.id)
                        },
                        onResetFilter = {
                            onResetFilter(item.id)
                        },
                        onRangeFilterEditMinValue = {
                            onRangeFilterEditMinValue(item.id, it)
                        },
                        onRangeFilterEditMaxValue = {
                            onRangeFilterEditMaxValue(item.id, it)
                        },
                        onRangeFilterDone = { min, max, minBound, maxBound, iscommit ->
                            onRangeFilterDone(
                                item.toFacetFilterShortInfo(),
                                min,
                                max,
                                minBound,
                                maxBound,
                                iscommit
                            )
                        },
                        onRangeFilterChangeFinished = {
                            onRangeFilterChangeFinished(item.toFacetFilterShortInfo())
                        },
                        onRangeFilterEditRangeValue = { min, max ->
                            onRangeFilterEditRangeValue(item.id, min, max)
                        },
                        onRangeFilterFocus = { rangeTextValue, isFrom ->
                            onRangeFilterFocus(item.id, rangeTextValue, isFrom)
                        },
                        onCategoryFilterClick = {
                            onCategoryFilterClick(item.id)
                        },
                        onListValueFilterItemClick = { checked, indexClickedValue, titleClicked ->
                            onListValueFilterItemClick(
                                item.toFacetFilterShortInfo(),
                                checked,
                                indexClickedValue,
                                titleClicked
                            )
                        },
                        onListValueFilterMoreClick = {
                            onListValueFilterMoreClick(item.id)
                        },
                        onCityClick = onCityClick,
                        onCustomerCityShopsToggleChanged = { checked ->
                            val shopValues = item.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues
                            val selectedShop = shopValues?.shops?.firstOrNull { it.checked }
                            onCustomerCityShopsToggleChanged(
                                item.toFacetFilterShortInfo(),
                                checked,
                                selectedShop?.value,
                                selectedShop?.title
                            )
                        },
                        onSelectShopClick = onSelectShopClick,
                        onResetSelectedShop = onResetSelectedShop
                    )
                }
            }

            // A null selectedCount falls back to the generic apply label. A count, including zero,
            // always goes through the plural resource.
            val applyButtonText =
                state.selectedCount?.let {
                    // The count is passed both as the plural quantity and as the format argument.
                    // With selectedCount = 5, the quantity 5 selects the plural form and 5 is
                    // substituted into the text.
                    pluralStringResource(R.plurals.filters_show_products, it, it)
                } ?: stringResource(R.string.filters_apply)

            val isApplyEnabled = state.isApplyEnabled
            // enabled follows state.isApplyEnabled, so the button is never clickable
            // while the spinner below shows loading.
            TextButton(
                Modifier.padding(horizontal = 16.dp),
                onClick = onApplyFiltersClick,
                enabled = isApplyEnabled,
                text = applyButtonText
            )
        }

        // The Box is emitted as a sibling after the outer column rather than inside it, so where
        // the spinner appears depends on the layout that hosts FacetFilters.
        if (!state.isApplyEnabled) {
            // The transparent background leaves the content beneath visible, and this box does not
            // dim the filters.
            Box(
                modifier = (Modifier
                        .fillMaxWidth()).navigationBarsPadding().background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // The brandBlue500 colour comes from the same BaseChGTheme scheme as the panel
                // background and divider. The indicator is centred both by the box's
                // contentAlignment and by its own align modifier.
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                    color = BaseChGTheme.colorScheme.brandBlue500
                )
            }
        }
    }
}
