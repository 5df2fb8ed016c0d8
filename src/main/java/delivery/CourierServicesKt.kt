/*
 * Renders a titled, rounded card of courier delivery options, laid out according to the
 * DeliveryState it is given. The public block picks a layout for three states: Empty shows a
 * spinner beside a message, Loading shows a text line, and Content lists the options through the
 * private item composable. No state is held here; clicks leave only through callbacks, with an
 * item passing its id to onDeliveryOptionClick and the show-all link calling
 * onShowAllOptionsClick. The caller must supply a new state to show a changed selection or an
 * expanded list.
 */
package delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.formatDayMonthYearLong
import app.extensions.formatPrice
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight4
import java.util.Date
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Delivery

/**
 * Emits the title, a spacer and the card as sibling nodes with no wrapping layout of its own, so
 * the caller's enclosing layout decides how they stack.
 */
@Composable
fun courierServicesBlock(
    courierServicesState: DeliveryState,
    blockTitle: String,
    onDeliveryOptionClick: (Long) -> Unit,
    onShowAllOptionsClick: () -> Unit
) {
    Text(
        text = blockTitle,

        color = BaseChGTheme.colorScheme.base700,
        style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4()
    )

    Spacer(Modifier.height(8.dp))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(BaseChGTheme.colorScheme.bgElevatedBase),
        contentAlignment = Alignment.TopStart
    ) {
        // Only Empty, Loading and Content have branches. Any other state leaves the card empty.
        when (courierServicesState) {
            is DeliveryState.Empty -> {
                Row(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(18.dp))
                    Text(
                        text = stringResource(R.string.current_delivery_options_are_unknown),
                        modifier = Modifier.weight(1f),
                        color = BaseChGTheme.colorScheme.base700,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight4()
                    )
                }
            }
            is DeliveryState.Loading -> {
                Text(
                    text = stringResource(R.string.loading_delivery_options),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4()
                )
            }
            is DeliveryState.Content -> {
                // Only the first shownOptionsMaxCount options are listed when a limit is set
                val courierServices =
                    if (courierServicesState.shownOptionsMaxCount != null) {
                        // take keeps the first n options, or every option when n is larger than
                        // the list. With five options and a limit of 3, three rows and two
                        // dividers are drawn. take rejects a negative count.
                        courierServicesState.courierServices.take(courierServicesState.shownOptionsMaxCount)
                    } else {
                        courierServicesState.courierServices
                    }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each row's click lambda captures that row's option, so the callback receives
                    // the id of the row that was tapped.
                    courierServices.forEachIndexed { index, courierService ->
                        courierServiceItem(
                            courierService = courierService,
                            onClick = { onDeliveryOptionClick(courierService.id) }
                        )
                        // Dividers go only between rows, so three rows get two dividers. The start
                        // padding lets each line begin at the text inset instead of the card edge.
                        if (index != courierServices.lastIndex) {
                            Divider(
                                modifier = Modifier.padding(start = 16.dp),
                                color = BaseChGTheme.colorScheme.base100,
                                thickness = 1.dp
                            )
                        }
                    }

                    // The link's visibility comes from the state flag alone, not from whether the
                    // list was shortened, so the caller keeps the two in step.
                    if (courierServicesState.isShowAllVisible) {
                        Spacer(Modifier.height(8.dp))

                        Text(
                            text = stringResource(R.string.show_all_options),
                            modifier = Modifier.padding(horizontal = 16.dp).clickable {
                                onShowAllOptionsClick()
                            },
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight3()
                        )

                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable option row: an optional featured image, two text lines that take the
 * remaining width, and a chevron when the option is selected.
 */
@Composable
private fun courierServiceItem(
    courierService: DeliveryState.Content.CourierServiceDomain,
    onClick: () -> Unit
) {
    Row(
        Modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (courierService.featured != null) {
            Image(
                painter = painterResource(courierService.featured.imageSrc),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A featured label with null or empty text falls back to the service name alone. A
            // TODAY label shows only its text. Any other label is joined to the name, so label "A"
            // and name "B" give "A, B".
            val deliveryTypeText = if (courierService.featured?.text.isNullOrEmpty()) {
                courierService.deliveryServiceName
            } else {
                if (courierService.featured == Delivery.DeliveryFeatured.TODAY) {
                    // The check above has already shown that featured and its text are non-null
                    // and non-empty, so the assertion cannot fail here.
                    courierService.featured.text!!
                } else {
                    "${courierService.featured?.text}, ${courierService.deliveryServiceName}"
                }
            }

            Text(
                text = deliveryTypeText,

                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight3()
            )

            Spacer(Modifier.height(2.dp))

            // The second line has the form "<date>, <price>". The date part appears only for a
            // non-null date later than the current moment, so a past, current or missing date
            // leaves only the price.
            val deliveryDateAndPriceText = buildString {
                courierService.deliveryDate?.let { deliveryDate ->
                    if (deliveryDate.after(Date())) {
                        append(courierService.deliveryDate.formatDayMonthYearLong())
                        append(", ")
                    }
                }
                // Only a price exactly equal to 0.0 shows the free-delivery string. Any other
                // value, including a tiny or negative one, is formatted after a fixed prefix word.
                // For example, 150.0 with a future date yields "<date>, за <150 formatted>".
                if (courierService.deliveryPrice == 0.0) {
                    append(stringResource(R.string.free_delivery_price))
                } else {
                    append("за ${courierService.deliveryPrice.formatPrice()}")
                }
            }

            Text(
                text = deliveryDateAndPriceText,

                color = BaseChGTheme.colorScheme.base700,
                style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4()
            )
        }

        // The chevron appears only on the selected option. The weight on the text column keeps it
        // pinned to the row's end.
        if (courierService.isSelected) {
            Spacer(Modifier.width(12.dp))

            Icon(
                painter = painterResource(R.drawable.ic_cloud_payment_chevron),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = BaseChGTheme.colorScheme.brandBlue500
            )
        }
    }
}
