/*
 * Renders a full-width labelled row with a switch, despite the checkbox name. The component keeps
 * no state of its own: it shows the caller's checked value and sends the requested new value
 * through onCheckedChanged. The caller must feed that value back as checked for the switch to
 * move.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun CheckboxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    fontWeight: FontWeight = FontWeight.Normal,
    style: TextStyle = LocalTextStyle.current,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // The padding comes before clickable, so the 8 dp vertical bands sit outside the tap area. A
    // tap anywhere inside sends the inverse of checked, so checked=true sends false, the same
    // value the switch itself would report.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onCheckedChanged(!checked) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives the label all width the switch leaves free, which pins the switch
        // to the row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = BaseChGTheme.colorScheme.base1000,
            fontSize = 15.sp,
            fontWeight = fontWeight,
            style = style
        )
        // Switch taps send the switch's own new value to the same callback the row uses.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChanged(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = BaseChGTheme.colorScheme.brandBlue500,
                uncheckedThumbColor = BaseChGTheme.colorScheme.base0,
                checkedTrackColor = BaseChGTheme.colorScheme.ultramarine200,
                uncheckedTrackColor = BaseChGTheme.colorScheme.base300
            )
        )
    }
}
