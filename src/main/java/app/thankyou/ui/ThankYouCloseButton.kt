/*
 * Draws the order-created sheet: a top bar with a close action, a thank-you message and a bottom
 * button. The top bar's close and the button both call the same onCloseClick, so the caller
 * decides what closing does. The composable holds no state of its own.
 */
package app.thankyou.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.topbar.CloseTopBar
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.toTextStyle

import product.ui.IconButton

import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun Content(
        onCloseClick: () -> Unit
) {
    // Clip comes before background, so the fill takes the shape with only the top corners rounded.
    // Padding comes after background, so the 8 dp top gap is filled with the same color.
    Box(modifier = Modifier
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
            .background(BaseChGTheme.colorScheme.bgFlatBase)
            .padding(top = 8.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The bar uses the sheet's own background color, so it blends with the Box behind it.
            CloseTopBar(
                    text = stringResource(R.string.top_bar_order_created),
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    dividerColor = BaseChGTheme.colorScheme.base500,
                    titleColor = BaseChGTheme.colorScheme.base1000,
                    onCloseClick = onCloseClick
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.checkout_thanks),
                    style = textStyle15Line20SpacingNeg001Weight4.toTextStyle(),
                    color = BaseChGTheme.colorScheme.base1000
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The lambda forwards to onCloseClick, so the button has the same effect as the top
            // bar's close.
            IconButton(
                    modifier = Modifier.padding(16.dp),
                    onClick = { onCloseClick() },
                    textRes = 2132018691
            )
        }
    }
}
