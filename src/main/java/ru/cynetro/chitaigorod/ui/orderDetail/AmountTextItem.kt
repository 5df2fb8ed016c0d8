/*
 * Renders one themed Compose text line from a formatted string resource, holding the optional
 * amount until composition calls Content.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight1

internal class AmountTextItem(private val amount: Int?) {
    @Composable
    fun Content() {
        // A null amount is formatted as 0, so the resource always receives a number.
        Text(
            text = stringResource(R.string.im_gift_title_dynamic_text, amount ?: 0),
            color = BaseChGTheme.colorScheme.base500,
            style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight1()
        )
    }
}
