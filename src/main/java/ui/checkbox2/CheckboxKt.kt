/*
 * Draws a row with a fixed label from the text_delivery_date string that takes the remaining
 * width, then a 12 dp gap, then the app's checkbox at the end. The label dims to 30% alpha when
 * the row is disabled, and checkbox changes are forwarded to onCheckedChanged.
 */
package ui.checkbox2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight42
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import androidx.compose.material.Text
import app.ui.checkbox.AppCheckbox as BaseCheckbox

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChanged: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text has no click handler, so only the checkbox toggles the value. checked is not
        // held here, so the caller must pass the new value back in.
        Text(
            text = stringResource(R.string.text_delivery_date),
            modifier = Modifier.weight(1f),
            color = BaseChGTheme.colorScheme.base1000.copy(alpha = if (enabled) 1f else 0.3f),
            style = defaultTypography.textStyle15Line20SpacingNeg024Weight42(),
        )
        Spacer(modifier = Modifier.width(12.dp))
        BaseCheckbox(
            checked = checked,
            enabled = enabled,
            onCheckedChange = { onCheckedChanged(it) }
        )
    }
}
