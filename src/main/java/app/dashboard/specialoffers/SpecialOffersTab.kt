/*
 * Renders a special-offers tab: a pull-to-refresh list whose first item is a row of offer-type
 * filter chips, followed by one card per offer item. SpecialOffersTab owns the list's scroll state
 * and derives from it whether the in-list filter row is on screen. Once that row has been seen and
 * then scrolled away, a copy of it is pinned above the list while isScrollingUpLazy reports upward
 * scrolling. Chip taps and card taps are not handled here; they are passed to callbacks as a list
 * of offer types or an integer code. The ContentStatus passed in drives the refresh indicator, and
 * LoadingPlaceholder is a separate skeleton layout built from shared items in
 * SpecialOffersComposables.
 */
package app.dashboard.specialoffers

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.specialoffers.SpecialOffersTabState.Companion.ContentStatus
import app.extensions.SpecialOfferMapping
import app.extensions.formatDayMonthWithSeparator
import app.extensions.orZero
import app.typography.defaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.ui.components.MenuItem
import app.ui.compose.isScrollingUpLazy
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferItem
import ru.cynetro.chitaigorod.data.model.SpecialOfferType

/**
 * Skeleton layout built in the same order as the real list: a top spacer, a placeholder row where
 * the filters sit, a small spacer, then placeholder offer rows, all with the list's 16dp
 * horizontal padding.
 */
@Composable
fun LoadingPlaceholder() {
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
    ) {
        item(content = SpecialOffersComposables.spacerItem18)
        item(content = SpecialOffersComposables.placeholderRowItem)
        item(content = SpecialOffersComposables.smallSpacerItem)
        // Always five skeleton rows, however many offers later arrive.
        items(5, itemContent = SpecialOffersComposables.specialOfferItems)
    }
}

/**
 * Pill-shaped label. The caller's modifier, which usually carries the click handler, is applied
 * before clip, background and padding, so the touch area includes the padding. The enabled flag
 * only changes colours here.
 */
@Composable
fun TagChip(
    modifier: Modifier,
    tagType: String,
    selected: Boolean,
    enabled: Boolean,
) {
    // Disabled is checked first, so a chip that is both disabled and selected uses the disabled
    // colours.
    val backgroundColor =
        when {
            !enabled -> BaseChGTheme.colorScheme.base100
            selected -> BaseChGTheme.colorScheme.brandBlue500
            else -> BaseChGTheme.colorScheme.brandBlue100
        }

    val textColor =
        when {
            !enabled -> BaseChGTheme.colorScheme.base400
            selected -> BaseChGTheme.colorScheme.base0
            else -> BaseChGTheme.colorScheme.brandBlue500
        }
    Text(
        text = tagType,
        modifier =
            modifier
                .clip(RoundedCornerShape(100.dp))
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        color = textColor,
        style = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
    )
}

/**
 * Composable only because stringResource needs composition. The item's place flag chooses between
 * the dates-and-places template and the dates-only template. Both dates use day-month formatting
 * with '.' as separator, and the place text comes from SpecialOfferMapping.formatPlace.
 */
@Composable
private fun formatSpecialOfferDetails(
    item: SpecialOfferItem,
    context: Context,
): String {
    val specialOffer = item.specialOffer
    val isNeedToDisplayPlace = item.isNeedToDisplayPlaces
    val formatedText =
        if (isNeedToDisplayPlace) {
            stringResource(
                id = R.string.special_offer_dates_and_places,
                specialOffer.startDate?.formatDayMonthWithSeparator('.') ?: "",
                specialOffer.endDate?.formatDayMonthWithSeparator('.') ?: "",
                SpecialOfferMapping.formatPlace(specialOffer.place, context) ?: "",
            )
        } else {
            stringResource(
                id = R.string.special_offer_dates,
                specialOffer.startDate?.formatDayMonthWithSeparator('.') ?: "",
                specialOffer.endDate?.formatDayMonthWithSeparator('.') ?: "",
            )
        }
    return formatedText
}

/**
 * One offer row. The item is converted to full-width menu data by SpecialOfferMapping, and below
 * it sits a red bookmark icon next to the details line from formatSpecialOfferDetails.
 */
@Composable
fun SpecialOfferCard(
    context: Context,
    specialOfferItem: SpecialOfferItem,
    onSpecialOfferClick: (Int) -> Unit,
) {
    val specialOfferCardItem =
        SpecialOfferMapping.toFullWidthItem(specialOfferItem)

    MenuItem(
        itemData = specialOfferCardItem,
        icon = {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_bookmark),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.red500,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = formatSpecialOfferDetails(specialOfferItem, context),
                    color = BaseChGTheme.colorScheme.base500,
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3(),
                )
            }
        },
        onClick = {
            it.code?.toInt()?.let { selectedCode -> onSpecialOfferClick(selectedCode) }
        },
    )
}

/**
 * Three chips: all, online and retail. "All" sends both types and counts as selected whenever
 * selectedTag contains both, in any order. Online or retail counts as selected only when the list
 * holds exactly that one type. For example, [ONLINE] highlights only the online chip, and an empty
 * list highlights none.
 */
@Composable
fun TypeFilterRow(
    selectedTag: List<SpecialOfferType>,
    specialOffers: List<SpecialOffer>,
    onSelectedSpecialOfferType: (List<SpecialOfferType>) -> Unit,
) {
    // Horizontal scrolling lets the chips overflow narrow screens instead of wrapping.
    Row(
        modifier =
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    vertical = 16.dp,
                ),
        horizontalArrangement =
            Arrangement.spacedBy(
                6.dp,
            ),
    ) {
        // "All" is always enabled, even when there are no offers at all.
        TagChip(
            modifier =
                Modifier.clickable {
                    onSelectedSpecialOfferType(
                        listOf(
                            SpecialOfferType.ONLINE,
                            SpecialOfferType.RETAIL,
                        ),
                    )
                },
            tagType = stringResource(R.string.all_special_offers),
            selected =
                selectedTag.containsAll(
                    listOf(
                        SpecialOfferType.RETAIL,
                        SpecialOfferType.ONLINE,
                    ),
                ),
            enabled = true,
        )
        TagChip(
            modifier =
                Modifier.clickable {
                    onSelectedSpecialOfferType(
                        listOf(
                            SpecialOfferType.ONLINE,
                        ),
                    )
                },
            tagType = stringResource(R.string.special_offer_online),
            selected =
                selectedTag.size == 1 &&
                    selectedTag.contains(
                        SpecialOfferType.ONLINE,
                    ),
            enabled =
                specialOffers.any {
                    it.place?.contains(
                        SpecialOfferType.ONLINE,
                    ) ?: false
                },
        )
        TagChip(
            modifier =
                Modifier.clickable {
                    onSelectedSpecialOfferType(
                        listOf(
                            SpecialOfferType.RETAIL,
                        ),
                    )
                },
            tagType = stringResource(R.string.special_offer_retail),
            selected =
                selectedTag.size == 1 &&
                    selectedTag.contains(
                        SpecialOfferType.RETAIL,
                    ),
            enabled =
                specialOffers.any {
                    it.place?.contains(
                        SpecialOfferType.RETAIL,
                    ) ?: false
                },
        )
    }
}

/**
 * Stateless apart from scroll and the filter-visibility latch: offers, selection and loading
 * status all come from the caller, and every user action goes back out through a callback. The
 * modifier parameter is applied to the LazyColumn, not to the outer Box.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpecialOffersTab(
    modifier: Modifier = Modifier,
    specialOffers: List<SpecialOffer>,
    context: Context,
    specialOfferItems: List<SpecialOfferItem>,
    selectedTag: List<SpecialOfferType>,
    stateFlag: ContentStatus,
    onSelectedSpecialOfferType: (List<SpecialOfferType>) -> Unit,
    onSpecialOfferClick: (Int) -> Unit,
    onRefresh: () -> Unit,
) {
    // This value serves both as the filter item's key and as the key searched for in
    // visibleItemsInfo, so the two must stay identical.
    val filtersKey = "filtersKey"
    // One-way latch: it only ever turns true and is kept across recompositions by remember.
    val filtersShown = remember { mutableStateOf(false) }
    val lazyState = rememberLazyListState()
    // derivedStateOf reads layoutInfo on every scroll frame but only triggers recomposition when
    // the boolean result flips.
    val hasFilters by remember {
        derivedStateOf {
            lazyState.layoutInfo.visibleItemsInfo.any {
                it.key == filtersKey
            }
        }
    }
    // Only the isLoading status counts as refreshing; every other status hides the indicator.
    val isRefreshing = stateFlag == ContentStatus.isLoading
    val pullToRefreshState =
        rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = onRefresh,
        )
    // Once the in-list filter row has been visible, the pinned copy above the list may be shown.
    LaunchedEffect(hasFilters) {
        // The effect restarts each time hasFilters changes. The guard keeps the latch from being
        // reset when the in-list row later scrolls off screen.
        if (hasFilters && !filtersShown.value) {
            filtersShown.value = true
        }
    }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The pinned row needs all four conditions: upward scroll, the latch set, the in-list
            // row off screen, and at least one offer. At the top of the list hasFilters is true,
            // so only the in-list row shows and the two copies never appear together.
            AnimatedVisibility(
                visible =
                    lazyState.isScrollingUpLazy() &&
                        filtersShown.value &&
                        !hasFilters &&
                        specialOffers.isNotEmpty(),
                modifier = Modifier.padding(horizontal = 16.dp),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                TypeFilterRow(
                    selectedTag,
                    specialOffers,
                    onSelectedSpecialOfferType,
                )
            }
            // pullRefresh is attached to the list, so the refresh gesture and the list's scroll
            // share the same nested-scroll chain.
            LazyColumn(
                modifier =
                    modifier
                        .background(
                            BaseChGTheme.colorScheme.bgFlatBase,
                        ).padding(
                            horizontal = 16.dp,
                        ).pullRefresh(pullToRefreshState),
                state = lazyState,
            ) {
                // Keyed so the hasFilters check above can find this item among the visible ones.
                item(key = filtersKey) {
                    TypeFilterRow(
                        selectedTag,
                        specialOffers,
                        onSelectedSpecialOfferType,
                    )
                }
                items(
                    count = specialOfferItems.size,
                    key = { specialOfferItems[it].specialOffer.id ?: "offer_without_id_$it" },
                ) { position ->
                    SpecialOfferCard(
                        context,
                        specialOfferItems[position],
                        onSpecialOfferClick,
                    )
                    if (position <= specialOfferItems.size - 1) {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }
        // A full-size Box stacked over the Column, so the indicator overlays the top centre of the
        // list instead of pushing content down.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            PullRefreshIndicator(
                isRefreshing,
                pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                contentColor = BaseChGTheme.colorScheme.brandBlue500,
            )
        }
    }
}
