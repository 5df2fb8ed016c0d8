/*
 * Renders a minus button, the cart product's quantity (or a spinner while it loads) and a plus
 * button in one row, and forwards taps to the caller's callbacks. Both limits are computed on each
 * recomposition from the product's quantity and availableCount, unless canGoBelowOne lifts them,
 * and each flag sets its button's background colour and gates its click. The component holds no
 * state of its own, so the caller must change the quantity or state and recompose for the view to
 * update.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.cart.CartListItem

@Composable
fun ItemCounter(
    cartProduct: CartListItem.CartProduct,
    iconTint: Color,
    activeColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    inactiveColor: Color = BaseChGTheme.colorScheme.base300,
    canGoBelowOne: Boolean,
    onIncClick: (CartListItem.CartProduct) -> Unit,
    onDecClick: (CartListItem.CartProduct) -> Unit,
) {
    // With canGoBelowOne, minus is always allowed. Without it, minus is blocked only when quantity
    // is exactly 1; a null quantity does not equal 1, so it stays allowed.
    val isDecrementAllow = if (canGoBelowOne) true else cartProduct.product.entity.quantity != 1
    // Without canGoBelowOne, plus is allowed only while the quantity is below availableCount, with
    // a null quantity counted as 0. A quantity of 3 with availableCount 3 gives 3 < 3, so plus
    // turns inactiveColor and taps do nothing. A null quantity with availableCount 2 gives 0 < 2,
    // so plus stays active.
    val isIncrementAllow = if (canGoBelowOne) true else (cartProduct.product.entity.quantity ?: 0) < cartProduct.product.entity.availableCount
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tap calls onDecClick only if decrement is allowed and the product is not LOADING,
        // which blocks repeated requests while one is in flight. The background follows only the
        // allowed flag, so the button keeps its active colour during loading.
        IconButton(
            onClick = {
                if (isDecrementAllow && cartProduct.state != CartListItem.CartProductState.LOADING) {
                    onDecClick(cartProduct)
                }
            },
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(if (isDecrementAllow) activeColor else inactiveColor)
                .padding(4.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = "",
                    tint = iconTint,
                )
            },
        )
        // While LOADING, a 24dp spinner is centred in a 48dp-wide box, the same width as the
        // quantity text, so the buttons on either side do not shift when the two swap.
        if (cartProduct.state == CartListItem.CartProductState.LOADING) {
            Box(modifier = Modifier.width(48.dp)) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    strokeWidth = 2.dp,
                )
            }
        } else {
            // A null quantity is displayed as "1". The text is centred in a fixed 48dp width, so
            // numbers of different lengths keep the row's layout stable.
            Text(
                text = if ((cartProduct.product.entity.quantity != null)) cartProduct.product.entity.quantity.toString() else "1",
                modifier = Modifier
                    .width(48.dp),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
                textAlign = TextAlign.Center,
            )
        }
        // Mirrors the minus button: onIncClick fires only when isIncrementAllow holds and the
        // product is not LOADING, and the colour follows isIncrementAllow alone.
        IconButton(
            onClick = {
                if (isIncrementAllow && cartProduct.state != CartListItem.CartProductState.LOADING) {
                    onIncClick(cartProduct)
                }
            },
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(if (isIncrementAllow) activeColor else inactiveColor)
                .padding(4.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "",
                    tint = iconTint,
                )
            },
        )
    }
}
