/*
 * Draws a product's action button whose background, label, text colour and click result all come
 * from item.state. drawActionButton builds the rounded, clickable container and then shows either
 * a small spinner or a text label. The four helpers each turn a BuyButtonState into one value.
 * Each of them uses when as an expression, so a new enum value will not compile until all four
 * mappings handle it.
 */
package product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction

/**
 * size sets only the height. The width comes from the caller's modifier and the content.
 */
@Composable
fun drawActionButton(
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    item: ProductStateful,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
    onProductActionClickListener: (ProductAction) -> Unit
){
    // The caller's modifier is applied first. padding comes last, so the background and the click
    // area also cover the padded space around the content.
    val actionModifier = modifier
        .height(size)
        .clip(RoundedCornerShape(4.dp))
        .background(stateColor(item.state))
        .clickable {
            onActionClick(item, onProductActionClickListener)
        }
        .padding(contentPadding)
    Row(
        modifier = actionModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        // In LOADING a 12 dp base0 spinner replaces the label. Taps still reach onActionClick,
        // which maps LOADING to no action.
        if (item.state == BuyButtonState.LOADING){
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                color = BaseChGTheme.colorScheme.base0,
                strokeWidth = 2.dp
            )
        } else {
            // For SOON the label is empty and both the text and the background are transparent, so
            // the button draws nothing visible and ignores taps.
            val stateLabel = stateLabel(item)
            Text(
                text = stateLabel,
                color = stateTextColor(item.state),
                style = defaultTypography.textStyle13Line18SpacingNeg008Weight3()
            )
        }
    }
}

/**
 * Inside this function the parameter named onActionClick shadows the function's own name, so the
 * call at the end invokes the caller's listener.
 */
private fun onActionClick(
    item: ProductStateful,
    onActionClick: (ProductAction) -> Unit
) {
    // States without an action ignore the click
    val productAction = when (item.state) {
        BuyButtonState.LOADING -> null
        BuyButtonState.UNAVAILABLE -> null
        BuyButtonState.SOON -> null
        // AddedToCart is the only action that does not carry the item. Every other non-null action
        // wraps item.
        BuyButtonState.ADDED_TO_CART -> ProductAction.AddedToCart
        BuyButtonState.WHERE_TO_BUY -> ProductAction.WhereToBuy(item)
        BuyButtonState.BUY -> ProductAction.ProductActionItem(item)
        BuyButtonState.PREORDER -> ProductAction.Preorder(item)
        BuyButtonState.IS_WAITING -> ProductAction.IsWaiting(item)
        BuyButtonState.WILL_WAITING -> ProductAction.WillWaiting(item)
    }
    // A null result, from LOADING, UNAVAILABLE or SOON, means the listener is never called.
    productAction?.let { onActionClick(it) }
}

/**
 * LOADING shares the BUY colour, brandBlue500, so the spinner appears on the same fill as the buy
 * button.
 */
@Composable
fun stateColor(state: BuyButtonState): Color {
    return when (state) {
        BuyButtonState.LOADING -> BaseChGTheme.colorScheme.brandBlue500
        BuyButtonState.UNAVAILABLE -> Color.Transparent
        BuyButtonState.SOON -> Color.Transparent
        BuyButtonState.ADDED_TO_CART -> BaseChGTheme.colorScheme.green500
        BuyButtonState.WHERE_TO_BUY -> BaseChGTheme.colorScheme.ultramarine500
        BuyButtonState.BUY -> BaseChGTheme.colorScheme.brandBlue500
        BuyButtonState.PREORDER -> BaseChGTheme.colorScheme.base100
        BuyButtonState.IS_WAITING -> BaseChGTheme.colorScheme.purple500
        BuyButtonState.WILL_WAITING -> BaseChGTheme.colorScheme.brandBlue100
    }
}

/**
 * stateLabel reads string resources, so it must be called during composition. The empty LOADING
 * label is never drawn, because drawActionButton shows the spinner in that state.
 */
@Composable
fun stateLabel(item: ProductStateful): String {
    val label = when (item.state) {
        BuyButtonState.LOADING -> ""
        BuyButtonState.UNAVAILABLE -> stringResource(R.string.not_available)
        BuyButtonState.SOON -> ""
        BuyButtonState.ADDED_TO_CART -> stringResource(R.string.on_cake)
        BuyButtonState.WHERE_TO_BUY -> stringResource(R.string.where_to_buy)
        BuyButtonState.BUY -> stringResource(R.string.add_to_cart)
        BuyButtonState.PREORDER -> stringResource(R.string.preorder)
        BuyButtonState.IS_WAITING -> stringResource(R.string.product_in_notifications)
        BuyButtonState.WILL_WAITING -> stringResource(R.string.notify_about_arrival)
    }
    return label
}

/**
 * This pairs with stateColor: base0 text goes on the filled backgrounds, and brandBlue500 text
 * goes on the base100 (PREORDER) and brandBlue100 (WILL_WAITING) backgrounds. The LOADING colour
 * is never used, because no text is drawn in that state.
 */
@Composable
fun stateTextColor(state: BuyButtonState): Color {
    return when (state) {
        BuyButtonState.LOADING -> Color.Transparent
        BuyButtonState.UNAVAILABLE -> BaseChGTheme.colorScheme.base500
        BuyButtonState.SOON -> Color.Transparent
        BuyButtonState.ADDED_TO_CART -> BaseChGTheme.colorScheme.base0
        BuyButtonState.WHERE_TO_BUY -> BaseChGTheme.colorScheme.base0
        BuyButtonState.BUY -> BaseChGTheme.colorScheme.base0
        BuyButtonState.PREORDER -> BaseChGTheme.colorScheme.brandBlue500
        BuyButtonState.IS_WAITING -> BaseChGTheme.colorScheme.base0
        BuyButtonState.WILL_WAITING -> BaseChGTheme.colorScheme.brandBlue500
    }
}
