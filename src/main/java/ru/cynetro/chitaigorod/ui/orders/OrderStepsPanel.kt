/*
 * Draws an order's status roadmap as a vertical list of steps under a header with a close icon.
 * ShowOrderSteps first builds an ordered list of status labels from the state. It then turns each
 * label into a roadmap item marked passed or not passed by comparing it with state.currentStatus.
 * Finally it lays these items out in a column over a vertical divider. The lists are rebuilt on
 * every recomposition, and the only outside inputs are the state and the close callback.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle20Line24Spacing002Weight3
import orders.StatusRoadmapBottomSheetState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ShowOrderSteps(state: StatusRoadmapBottomSheetState, onCloseClick: () -> Unit) {
    // The step order is fixed, and ReachedPickupPoint is added only when showDeliveredStatus is
    // set, so the roadmap has either five or six steps.
    val roadmapStatuses = mutableListOf<OrderStatusLabel>().apply {
        add(OrderStatusLabel.New)
        add(OrderStatusLabel.OrderCollecting)
        add(OrderStatusLabel.Collected)
        add(OrderStatusLabel.InTransit)
        if (state.showDeliveredStatus) {
            add(OrderStatusLabel.ReachedPickupPoint)
        }
        add(OrderStatusLabel.Completed)
    }

    // Every status up to and including the current one is marked as passed
    var isCurrentStatusFound = false
    // Each item takes its state before the flag is updated, so the current status itself is still
    // PASSED. For example, with six steps and currentStatus Collected, New, OrderCollecting and
    // Collected are PASSED, while InTransit, ReachedPickupPoint and Completed are NOT_PASSED. If
    // currentStatus is not in the list, for instance ReachedPickupPoint while it is hidden, the
    // flag is never set and every step shows as passed.
    val roadmapItems: List<OrderStatusRoadmapItem> = mutableListOf<OrderStatusRoadmapItem>().apply {
        roadmapStatuses.forEach { status ->
            add(
                OrderStatusRoadmapItem(status, if (isCurrentStatusFound) {
                    OrderStatusRoadmapItem.IndicatorState.NOT_PASSED
                } else {
                    OrderStatusRoadmapItem.IndicatorState.PASSED
                })
            )

            // The flag only ever goes from false to true, so all later items stay NOT_PASSED once
            // the current status has been reached.
            if (!isCurrentStatusFound && status == state.currentStatus) {
                isCurrentStatusFound = true
            }
        }
    }

    Surface(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp),
        color = BaseChGTheme.colorScheme.bgFlatBase
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {
                // weight(1f) gives the title all width left after the spacer and icon, which keeps
                // the close icon at the right edge.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.textStyle20Line24Spacing002Weight3(),
                    text = stringResource(R.string.your_order_status),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Tapping the icon only invokes onCloseClick; closing the sheet is up to the
                // caller.
                Icon(
                    modifier = Modifier.clickable { onCloseClick() },
                    painter = painterResource(R.drawable.ic_x__closing_),
                    contentDescription = null,
                    tint = BaseChGTheme.colorScheme.base500
                )
            }

            // IntrinsicSize.Max makes the Box exactly as tall as the step column, so the divider's
            // fillMaxHeight spans the steps instead of having no height bound.
            Box(modifier = Modifier.height(IntrinsicSize.Max)) {
                // Vertical line running behind the step indicators
                Row {
                    // A 12dp offset plus the 2dp line width puts the line's centre at 13dp, which
                    // is the centre of each 26dp indicator circle, so the line runs through the
                    // indicators.
                    Spacer(modifier = Modifier.width(12.dp))
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(2.dp),
                        color = BaseChGTheme.colorScheme.base100
                    )
                }

                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    roadmapItems.forEachIndexed { index, roadmapItem ->
                        Spacer(modifier = Modifier.height(if (index == 0) 0.dp else 14.dp))
                        Row(modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically) {
                            // Passed steps get a filled brand-blue circle and pending steps a
                            // light grey one.
                            val indicatorBackgroundColor = when (roadmapItem.indicatorState) {
                                OrderStatusRoadmapItem.IndicatorState.PASSED -> BaseChGTheme.colorScheme.brandBlue500
                                OrderStatusRoadmapItem.IndicatorState.NOT_PASSED -> BaseChGTheme.colorScheme.base100
                            }
                            Box(modifier = Modifier
                                .size(26.dp)
                                .clip(CircleShape)
                                .background(indicatorBackgroundColor),
                                contentAlignment = Alignment.Center) {
                                // Passed steps show a check mark, and pending steps show their
                                // 1-based position, so the fifth item shows "5".
                                when (roadmapItem.indicatorState) {
                                    OrderStatusRoadmapItem.IndicatorState.PASSED -> {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_check),
                                            contentDescription = null,
                                            tint = BaseChGTheme.colorScheme.base0)
                                    }
                                    OrderStatusRoadmapItem.IndicatorState.NOT_PASSED -> {
                                        Text(
                                            color = BaseChGTheme.colorScheme.base400,
                                            style = defaultTypography.textStyle11Line16SpacingNeg001Weight4(),
                                            text = (index + 1).toString(),
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) lets long status labels wrap within the width left after
                            // the indicator and spacer.
                            Text(
                                modifier = Modifier.weight(1f),
                                color = BaseChGTheme.colorScheme.base1000,
                                style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
                                text = roadmapItem.status.label)
                        }
                        // Together with the spacer above each row, this leaves 28dp between
                        // neighbouring rows. The first and last rows get no outer spacing, so the
                        // column, and with it the divider, starts and ends at the edges of the
                        // first and last circles.
                        Spacer(modifier = Modifier.height(if (index == roadmapStatuses.size - 1) 0.dp else 14.dp))
                    }
                }
            }
            // Bottom padding below the roadmap, inside the sheet surface.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
