/*
 * Lays out a full-width row with a text label at the start and caller-supplied content at the end,
 * separated by SpaceBetween and centred vertically.
 */
package app.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun KeyValueRow(
    modifier: Modifier = Modifier,
    label: String,
    valueTextStyle: TextStyle,
    labelColor: Color = BaseChGTheme.colorScheme.base1000,
    valueContent: @Composable () -> Unit
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // The label uses valueTextStyle, so label and value share one text style and only their
    // colours can differ.
    Text(
        text = label,
        color = labelColor,
        style = valueTextStyle,
    )
    valueContent()
}
