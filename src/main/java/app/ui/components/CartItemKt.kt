/*
 * Draws one cart entry as a rounded card with the product cover, its title and optional author, a
 * price block, a quantity stepper and a stock line for the given shop. The price block has two
 * sources. When isOffline is true it follows the load state of offlinePrice; otherwise it reads
 * prices straight from product. The stepper forwards clicks to onIncClick or onDecClick only when
 * the current quantity allows it, using the two private helpers at the end. The caller owns
 * quantity and must pass the new value back in. The stock color, icon and text are all derived
 * from shop.amount.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.formatPrice
import app.image2.showFixedSizeImage
import app.typography.getDefaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle12Line16SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.compose.shimmerEffect
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartState

/**
 * titleStyle is applied to the struck-through old price and priceStyle to the current price.
 * activeColor and inactiveColor set each stepper button's background from its enabled state.
 * offlinePrice is read only when isOffline is true.
 */
@Composable
fun cartItem(
    modifier: Modifier = Modifier,
    product: ProductMainInfo,
    shop: Shop,
    quantity: Int,
    maxQuantity: Int,
    titleStyle: TextStyle = TextStyle(
        color = BaseChGTheme.colorScheme.base500,
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraLight,
    ),
    priceStyle: TextStyle = TextStyle(
        color = BaseChGTheme.colorScheme.base1000,
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
    ),
    activeColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    inactiveColor: Color = BaseChGTheme.colorScheme.base300,
    iconColor: Color = BaseChGTheme.colorScheme.base0,
    offlinePrice: ReserveCartState.OfflinePriceState?,
    isOffline: Boolean,
    onIncClick: () -> Unit,
    onDecClick: () -> Unit
) {
    val theme = BaseChGTheme

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(theme.colorScheme.bgElevatedAccent)
            .padding(16.dp),
    ) {
        // The row height equals the 132 height given to the cover, so the text column spans the
        // full cover height. That lets the weighted spacer below push prices and stepper to the
        // bottom edge.
        Row(modifier = Modifier.height(132.dp)) {

            Box(contentAlignment = Alignment.BottomCenter) {
                showFixedSizeImage(
                    url = product.image,
                    resId = R.drawable.ic_ch_gor_logo,
                    width = 96,
                    height = 132
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 8.dp),
            ) {
                // A null title renders as empty text, and long titles are cut to two lines with an
                // ellipsis.
                Text(
                    text = product.title.orEmpty(),
                    color = theme.colorScheme.base1000,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
                )

                // Null and empty authors both skip this block, so no 4dp gap is left behind when
                // there is no author.
                val author = product.author.orEmpty()
                if (author.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = author,
                        color = theme.colorScheme.base500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getDefaultTypography().textStyle11Line16SpacingNeg001Weight4()
                    )
                }

                // Takes whatever height the title and author leave, pinning the price and stepper
                // row to the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                Row(verticalAlignment = Alignment.Bottom) {
                    if (isOffline) {
                        // A null offlinePrice makes this subject null, so it falls into the null
                        // branch and no price is drawn.
                        when (offlinePrice?.state) {
                            // While loading, a 52 by 20 shimmering pill reserves space for the
                            // price.
                            LoadState.IsLoading -> {
                                Box(
                                    modifier = Modifier
                                        .width(52.dp)
                                        .height(20.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .shimmerEffect(color = theme.colorScheme.base200)
                                )
                            }

                            // On error the price area stays empty; the stepper still renders to
                            // its right.
                            LoadState.IsError -> Unit

                            LoadState.IsData -> {
                                Column {
                                    // The old offline price is struck through only when
                                    // priceWithoutDiscount is present.
                                    offlinePrice?.priceWithoutDiscount?.let {
                                        strikeThroughPrice(
                                            normalPrice = it.formatPrice(),
                                            style = titleStyle,
                                            color = titleStyle.color
                                        )
                                    }
                                    Text(
                                        text = offlinePrice?.finalPrice.formatPrice(),
                                        color = priceStyle.color,
                                        style = priceStyle
                                    )
                                }
                            }

                            null -> Unit
                        }
                    } else {
                        Column {
                            // Three product prices are involved. The first two decide whether a
                            // struck-through price appears, and the third is the one displayed.
                            val oldPrice = product.normalPriceNullable
                            val finalPrice = product.discountPrice
                            val discountPrice = product.priorityPrice

                            // The old price is shown only if the discount price is non-zero, a
                            // normal price exists and the two differ as whole numbers. For
                            // example, a discount of 450 against a normal price of 500 shows 500
                            // struck through. A discount of 0 or an equal normal price shows
                            // nothing.
                            if (finalPrice.toInt() != 0 && oldPrice != null && finalPrice.toInt() != oldPrice.toInt()) {
                                strikeThroughPrice(
                                    normalPrice = oldPrice.formatPrice(),
                                    style = titleStyle,
                                    color = titleStyle.color
                                )
                            }
                            // The displayed price comes from priorityPrice, which is not among the
                            // values the condition above compares.
                            Text(
                                text = discountPrice.formatPrice(),
                                color = priceStyle.color,
                                style = priceStyle
                            )
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Decreasing stops at 1, so the stepper never offers to reach zero.
                    val canDecrease = quantity > 1
                    // Both shop stock and maxQuantity cap the count. With shop.amount 5 and
                    // maxQuantity 3, quantity 3 disables plus; with amount 2 and max 10, quantity
                    // 2 does.
                    val canIncrease = quantity < (shop.amount) && quantity < (maxQuantity)

                    Row(
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The button itself stays clickable even when disabled. The helper drops
                        // the click, and only the background color signals that it is inactive.
                        IconButton(
                            onClick = { invokeDecIfEnabled(canDecrease, onDecClick) },
                            modifier = Modifier
                                .size(34.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(if (canDecrease) activeColor else inactiveColor)
                                .padding(4.dp)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                tint = iconColor
                            )
                        }

                        // The fixed 48dp width keeps both buttons in place as the count gains or
                        // loses digits.
                        Text(
                            text = quantity.toString(),
                            modifier = Modifier.width(48.dp),
                            color = theme.colorScheme.base1000,
                            textAlign = TextAlign.Center,
                            style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
                        )

                        IconButton(
                            onClick = { invokeIncIfEnabled(canIncrease, onIncClick) },
                            modifier = Modifier
                                .size(34.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(if (canIncrease) activeColor else inactiveColor)
                                .padding(4.dp)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "",
                                tint = iconColor
                            )
                        }
                    }
                }
            }
        }

        // Stock availability in the shop
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An amount of 1 is shown in orange, 2 or more in eucalyptus green, and 0 or negative
            // amounts in dark gray.
            val stockColor = when (shop.amount) {
                1 -> theme.colorScheme.orange500
                in 2..Int.MAX_VALUE -> theme.colorScheme.eucalyptus500
                else -> Color.DarkGray
            }
            // Amounts from 1 through 30 use the few-items icon and 31 or more use the many-items
            // icon. Zero or negative amounts get null, so no icon is drawn.
            val stockIconRes = when (shop.amount) {
                in 1 until 31 -> R.drawable.ic_stock_few
                in 31..Int.MAX_VALUE -> R.drawable.ic_stock_many
                else -> null
            }
            // For 1 through 30, shop.amount selects the plural form and also fills the format
            // argument, so 7 picks the form for seven and inserts 7. Amounts of 31 or more use one
            // fixed string, and anything else yields no text.
            val stockText = when (shop.amount) {
                in 1 until 31 -> pluralStringResource(R.plurals.cart_items_left, shop.amount, shop.amount)
                in 31..Int.MAX_VALUE -> stringResource(R.string.cart_item_many_left)
                else -> null
            }

            stockIconRes?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = "",
                    tint = stockColor
                )
            }
            // The in-stock label is drawn for every amount, including zero or negative ones, where
            // it appears in dark gray.
            Text(
                text = stringResource(R.string.cart_item_in_stock),
                color = stockColor,
                style = getDefaultTypography().textStyle12Line16SpacingNeg001Weight4()
            )
            Spacer(modifier = Modifier.width(6.dp))
            stockText?.let {
                Text(
                    text = it,
                    color = theme.colorScheme.base500,
                    style = getDefaultTypography().textStyle12Line16SpacingNeg001Weight4()
                )
            }
        }
    }
}

/**
 * Calls onIncClick only when enabled is true; otherwise the click has no effect.
 */
private fun invokeIncIfEnabled(enabled: Boolean, onIncClick: () -> Unit) {
    if (enabled) onIncClick()
}

/**
 * Calls onDecClick only when enabled is true, so a quantity of 1 ignores minus clicks.
 */
private fun invokeDecIfEnabled(enabled: Boolean, onDecClick: () -> Unit) {
    if (enabled) onDecClick()
}
