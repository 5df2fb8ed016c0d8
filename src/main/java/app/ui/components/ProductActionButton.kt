/*
 * Renders a product's buy button whose colors, content and click result all follow from the item's
 * BuyButtonState. ProductActionButton reads item.state and hands it to four helpers. buttonColors
 * picks the background and content colors, and stateIcon and stateLabel pick the row's icon and
 * text. buildProductAction turns a click into a ProductAction or into nothing. Each helper is an
 * exhaustive when over the same enum, so a new state must be added to all four before this
 * compiles.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction

/**
 * The Material Button is never given the enabled flag, so it stays clickable in every state, and
 * enabled only reaches buttonColors. Clicks in LOADING, SOON and UNAVAILABLE are dropped because
 * buildProductAction returns null there, and the listener is not called.
 */
@Composable
fun ProductActionButton(
    modifier: Modifier = Modifier,
    item: ProductStateful,
    height: Dp = 48.dp,
    enabled: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    onProductActionClickListener: (ProductAction) -> Unit,
) {
    // The fixed height is chained after the caller's modifier. With the default 48 dp height and
    // 12 dp vertical padding, 48 − 2 × 12 leaves 24 dp for the spinner or row.
    val buttonModifier = modifier
        .height(height)
    // All five elevations are zero, so the button stays flat when pressed, focused, hovered or
    // disabled.
    Button(
        onClick = {
            buildProductAction(item)?.also { action ->
                onProductActionClickListener(action)
            }
        },
        modifier = buttonModifier,
        colors = buttonColors(item.state, enabled = enabled),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        contentPadding = contentPadding,
    ) {
        // While loading, a 12 dp spinner replaces the icon and label. Its color is set explicitly
        // because LOADING's content color is Transparent.
        if (item.state == BuyButtonState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                color = BaseChGTheme.colorScheme.base0,
                strokeWidth = 2.dp,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No Icon is drawn when stateIcon returns null. The tint reads contentColor(true),
                // the enabled color, so it matches the Text below.
                stateIcon(item)?.let {
                    Icon(
                        painter = it,
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        tint = buttonColors(item.state, enabled = enabled).contentColor(true).value,
                    )
                }
                // The gap is added even when there is no icon, so UNAVAILABLE's sold-out label
                // still starts 8 dp in from the padding.
                Spacer(
                    Modifier.width(8.dp)
                )
                // buttonColors is evaluated again here, as for the icon. For WHERE_TO_BUY with
                // enabled false, this gives base0 text on ultramarine500.
                Text(
                    text = stateLabel(item),
                    color = buttonColors(item.state, enabled = enabled).contentColor(true).value,
                    style = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
                )
            }
        }
    }
}

// Action sent on click for the product's state; null when the button does nothing.
private fun buildProductAction(item: ProductStateful): ProductAction? =
    when(item.state) {
        // These states produce no action, which makes the Button's onClick a no-op.
        BuyButtonState.LOADING,
        BuyButtonState.SOON,
        BuyButtonState.UNAVAILABLE,
        -> null
        // Only ADDED_TO_CART sends an object without the item. Every other action carries the
        // ProductStateful.
        BuyButtonState.ADDED_TO_CART -> ProductAction.AddedToCart
        BuyButtonState.BUY -> ProductAction.ProductActionItem(item)
        BuyButtonState.PREORDER -> ProductAction.Preorder(item)
        BuyButtonState.IS_WAITING -> ProductAction.IsWaiting(item)
        BuyButtonState.WILL_WAITING -> ProductAction.WillWaiting(item)
        BuyButtonState.WHERE_TO_BUY -> ProductAction.WhereToBuy(item)
    }

/**
 * Maps a state to theme colors, setting only the background and content colors. The enabled
 * argument matters only for WHERE_TO_BUY.
 */
@Composable
fun buttonColors(state: BuyButtonState, enabled: Boolean): ButtonColors =
    when (state) {
        // The content color is hidden because the button shows only the spinner, which sets its
        // own color.
        BuyButtonState.LOADING -> {
            ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                contentColor = Color.Transparent,
            )
        }
        // These two states draw no fill, only base500 text.
        BuyButtonState.SOON, BuyButtonState.UNAVAILABLE -> {
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = BaseChGTheme.colorScheme.base500,
            )
        }
        BuyButtonState.ADDED_TO_CART -> {
            ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.green500,
                contentColor = BaseChGTheme.colorScheme.base0,
            )
        }
        BuyButtonState.BUY, BuyButtonState.PREORDER -> {
            ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                contentColor = BaseChGTheme.colorScheme.base0,
            )
        }
        BuyButtonState.IS_WAITING -> {
            ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.purple500,
                contentColor = BaseChGTheme.colorScheme.base0,
            )
        }
        // WILL_WAITING uses the same pair as WHERE_TO_BUY when enabled is true.
        BuyButtonState.WILL_WAITING -> {
            ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.base0,
                contentColor = BaseChGTheme.colorScheme.brandBlue500,
            )
        }
        // With enabled true, this gives a base0 background with brandBlue500 text. With enabled
        // false, the default, it gives a filled ultramarine500 button with base0 text.
        BuyButtonState.WHERE_TO_BUY -> {
            if (enabled) {
                ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.base0,
                    contentColor = BaseChGTheme.colorScheme.brandBlue500,
                )
            } else {
                ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.ultramarine500,
                    contentColor = BaseChGTheme.colorScheme.base0,
                )
            }
        }
    }

/**
 * ADDED_TO_CART and BUY share ic_order, and IS_WAITING and WILL_WAITING share ic_wait. LOADING,
 * SOON and UNAVAILABLE have no icon.
 */
@Composable
fun stateIcon(item: ProductStateful): Painter? =
    when (item.state) {
        BuyButtonState.LOADING, BuyButtonState.SOON, BuyButtonState.UNAVAILABLE -> null
        BuyButtonState.ADDED_TO_CART, BuyButtonState.BUY -> painterResource(R.drawable.ic_order)
        BuyButtonState.PREORDER -> painterResource(R.drawable.ic_preorder)
        BuyButtonState.IS_WAITING, BuyButtonState.WILL_WAITING -> painterResource(R.drawable.ic_wait)
        BuyButtonState.WHERE_TO_BUY -> painterResource(R.drawable.ic_location)
    }

/**
 * LOADING's entry is never shown, because the spinner branch replaces the whole row.
 */
@Composable
fun stateLabel(item: ProductStateful): String =
    when (item.state) {
        BuyButtonState.LOADING, BuyButtonState.SOON -> ""
        BuyButtonState.ADDED_TO_CART -> stringResource(R.string.product_in_cart)
        BuyButtonState.UNAVAILABLE -> stringResource(R.string.product_sold_out)
        BuyButtonState.BUY -> stringResource(R.string.button_text_buy)
        BuyButtonState.PREORDER -> stringResource(R.string.button_text_pre_order)
        BuyButtonState.IS_WAITING -> stringResource(R.string.button_text_is_waiting)
        BuyButtonState.WILL_WAITING -> stringResource(R.string.button_text_will_waiting)
        BuyButtonState.WHERE_TO_BUY -> stringResource(R.string.where_to_buy)
    }
