/*
 * Renders the cart's animated footer block: a 1 dp divider always, then, only when the cart total
 * is above zero, a 12 dp spacer and a label/value row showing the formatted total. Because it is
 * an extension on AnimatedVisibilityScope, it can only be called from inside an AnimatedVisibility
 * content lambda.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.KeyValueTextRow
import app.extensions.formatPrice
import app.extensions.orZero
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Анимированный контент корзины:
 * - Разделитель
 * - Сумма заказа (totalSum) — показывается, если > 0
 */
@Composable
fun AnimatedVisibilityScope.CartAnimatedContent(
	cartState: CartState
) {
	Column {
		Divider(
			color = BaseChGTheme.colorScheme.base100,
			thickness = 1.dp
		)

		// The safe-call chain gives null when the footer, cart, info or total is missing, and
		// orZero turns that into the number compared below.
		val totalSum = cartState.cartFooter?.cart?.cartInfo?.totalSum.orZero()
		if (totalSum > 0) {

			Spacer(modifier = Modifier.height(12.dp))

			// The value re-reads the same total chain instead of the local totalSum, so
			// formatPrice receives the original, possibly null value.
			KeyValueTextRow(
				modifier = Modifier.padding(horizontal = 16.dp),
				label = stringResource(id = R.string.cart_text_delivery_calculate_total),
				value = cartState.cartFooter?.cart?.cartInfo?.totalSum.formatPrice(),
				valueTextStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
				labelColor = BaseChGTheme.colorScheme.base1000,
				valueColor = BaseChGTheme.colorScheme.base1000
			)
		}
	}
}
