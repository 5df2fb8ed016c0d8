/*
 * Renders a small rounded badge showing the cart cost after bonuses, followed by a 4dp gap. It
 * runs inside an animated-visibility scope, so whoever calls it controls how the badge appears and
 * disappears. The price is read from the state snapshot passed at construction.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.typography.defaultTypography
import app.typography.textStyle12Line16SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class CartTotalItem(
    private val state: CartState
) {
    @Composable
    fun AnimatedVisibilityScope.renderContent() {
        Column {
            // Modifier order matters here. The outer padding insets the badge by 16dp, the clip
            // then rounds it, the background fills only the clipped area, and the inner padding
            // leaves 6dp by 2dp of colored space around the text. If any link in the footer chain
            // is null, formatPrice receives null.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(BaseChGTheme.colorScheme.eucalyptus600)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                text = stringResource(
                    R.string.text_cart_price_with_bonus,
                    state.cartFooter?.cart?.cartInfo?.costWithBonuses.formatPrice()
                ),
                color = BaseChGTheme.colorScheme.base0,
                textAlign = TextAlign.Center,
                style = defaultTypography.textStyle12Line16SpacingNeg001Weight4()
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
