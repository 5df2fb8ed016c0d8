/*
 * Renders a search results header: a top row with an optional sort button and an optional filters
 * button, then a horizontally scrolling row of chips, one per applied filter, and a divider at the
 * bottom. AppliedFilters holds no state; everything it shows comes from its parameters, and every
 * tap is passed back to the caller through a lambda. populateChipRow turns the applied filters map
 * into AppliedFilterLabel items, picks each chip's text by filter type, and draws each chip with a
 * close icon that reports which filter to remove. drawBlueDot marks the filter icon whenever
 * hasAppliedFilters is true.
 */
package app.search.filters

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import catalog.filter.FilterKey
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.ui.search.SearchFragment

/**
 * hasAppliedFilters and appliedFilters are separate inputs. The blue dot and the clear icon follow
 * the flag, while the chips and the spacer follow the map, so the caller has to keep the two
 * consistent.
 */
@Composable
fun AppliedFilters(
    type: LibraSortType? = null,
    showFiltersButton: Boolean,
    onSortClick: () -> Unit,
    onFiltersClick: () -> Unit,
    hasAppliedFilters: Boolean,
    appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
    onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
    onClearFiltersClick: () -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // With a sort type, SpaceBetween puts sort at the start and filters at the end. Without
        // one, the lone filters button is centered.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = if (type != null) Arrangement.SpaceBetween else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The sort button exists only when type is non-null, and its label shows type.name
            // unchanged.
            type?.let {
                Box(
                    modifier = Modifier.clickable { onSortClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_swap),
                            contentDescription = "",
                            tint = BaseChGTheme.colorScheme.base900,
                        )
                        Text(
                            text = type.name,
                            color = BaseChGTheme.colorScheme.base1000,
                            style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
                        )
                    }
                }
            }
            if (showFiltersButton) {
                Box(modifier = Modifier.clickable { onFiltersClick() }, contentAlignment = Alignment.Center) {
                    Row(
                        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Box stacks the 24dp Canvas over the icon, so the dot's offsets are
                        // measured from the icon's top-left corner.
                        Box {
                            Icon(
                                painter = painterResource(R.drawable.ic_filter),
                                contentDescription = null,
                                tint = BaseChGTheme.colorScheme.base900,
                            )
                            if (hasAppliedFilters) {
                                // The Canvas draw lambda is not a composable scope, so the theme
                                // color is read here and passed into drawBlueDot.
                                val brandBlue500 = BaseChGTheme.colorScheme.brandBlue500
                                Canvas(modifier = Modifier.size(24.dp).background(Color.Transparent)) {
                                    drawBlueDot(brandBlue500)
                                }
                            }
                        }
                        Text(
                            text = stringResource(id = R.string.action_filter),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
                        )
                        if (hasAppliedFilters) {
                            // This clickable sits inside the filters button's clickable and takes
                            // the taps on the clear icon, so those taps call onClearFiltersClick
                            // rather than onFiltersClick.
                            Box(modifier = Modifier.clickable { onClearFiltersClick() }) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_clear),
                                    contentDescription = null,
                                    modifier = Modifier.padding(8.dp),
                                    tint = BaseChGTheme.colorScheme.red500
                                )
                            }
                        }
                    }
                }
            }
        }
        // With an empty map the LazyRow has no items and takes no height.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            populateChipRow(
                appliedFilters = appliedFilters,
                onRemoveFilterClick = onRemoveFilterClick
            )
        }
        // The gap is added only when chips exist, so an empty row leaves no extra space above the
        // divider.
        if (appliedFilters.isNotEmpty()) Spacer(Modifier.height(12.dp))
        Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
    }
}

// Small indicator dot near the top-right corner of the filter icon.
private fun DrawScope.drawBlueDot(brandBlue500: Color) {
    // On the 24dp canvas, a center at (20dp, 4dp) with radius 4dp spans x 16–24dp and y 0–8dp, so
    // the dot touches the top and right edges.
    drawCircle(
        color = brandBlue500,
        radius = 4.dp.toPx(),
        center = Offset(20.dp.toPx(), 4.dp.toPx())
    )
}

/**
 * One chip is emitted per map entry, in the map's iteration order. The removal callback receives
 * the filter key, not any of its values.
 */
private fun LazyListScope.populateChipRow(
    appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
    onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
) {
    // Labels are computed eagerly into a list every time this scope is built. The item lambda then
    // only lays out each precomputed label.
    items(
        appliedFilters.entries.map { (filter, values) ->
            when (filter.type) {
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.BOOL.type -> {
                    // Boolean filters have no value to show, so the chip carries only the filter
                    // title.
                    SearchFragment.AppliedFilterLabel(filter, filter.title, null)
                }
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.SUGGESTION_LIST_VALUE.type,
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.LIST_VALUES.type,
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.CATEGORIES.type -> {
                    // With exactly one value, the chip shows that value's title. For example, a
                    // 20-character title becomes its first 15 characters, trimmed, plus "...". A
                    // null title stays null and shows as empty text. Any other count, including
                    // zero, shows the filter title with the count as secondary text, e.g. "3".
                    return@map if (values.size == 1) {
                        val title = values.first().title
                        val trimmedTitle = if ((title?.length ?: 0) > 15)
                            title?.take(n = 15)?.trim() + "..." else title
                        SearchFragment.AppliedFilterLabel(filter, trimmedTitle, null)
                    } else SearchFragment.AppliedFilterLabel(filter, filter.title, values.size.toString())
                }
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.RANGE.type -> {
                    // Range filters expect values[0] as the lower bound and values[1] as the upper
                    // bound. For the price key each bound gets " ₽", giving "100 ₽ - 500 ₽". Other
                    // ranges show "100 - 500".
                    SearchFragment.AppliedFilterLabel(
                        filter, filter.title, "${if (filter.id == FilterKey.PRICE.apiName) "${values[0].value} ₽" else values[0].value} " +
                                "- ${if (filter.id == FilterKey.PRICE.apiName) "${values[1].value} ₽" else values[1].value}"
                    )
                }
                GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute
                    .GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type -> {
                    // If there is no first value, or that value is 0, the chip shows the filter
                    // title. Any other value replaces it with the fixed text "В моём магазине".
                    SearchFragment.AppliedFilterLabel(
                        filter,
                        if ((values.firstOrNull()?.value ?: 0) == 0) filter.title else "В моём магазине",
                        null
                    )
                }
                else -> SearchFragment.AppliedFilterLabel(filter, filter.title, null)
            }
        }
    ) { filterLabel ->
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(BaseChGTheme.colorScheme.brandBlue100),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The primary text may be null (a single value with no title), and orEmpty turns that
            // into an empty string.
            Text(
                text = filterLabel.labelPrimaryText.orEmpty(),
                modifier = Modifier.padding(start = 10.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                color = BaseChGTheme.colorScheme.brandBlue500,
                style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
            // Secondary text is present only for multi-value counts and ranges, and it sits 4dp
            // after the primary text.
            filterLabel.labelSecondaryText?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
                )
            }
            // The text items have no end padding, so this 2dp spacer is the only gap before the
            // close icon.
            Spacer(modifier = Modifier.width(2.dp))
            // Only the close icon is clickable, so tapping the rest of the chip does nothing.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_small),
                contentDescription = null,
                modifier = Modifier.clickable { onRemoveFilterClick(filterLabel.appliedFilter) },
                tint = BaseChGTheme.colorScheme.base300
            )
        }
    }
}
