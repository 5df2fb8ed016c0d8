/*
 * Specialises the key-value row for a plain string value, rendering it as Text in the same style
 * as the label.
 */
package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Both colours default to the theme's base1000, so without overrides the label and value look the
 * same in colour and style.
 */
@Composable
fun KeyValueTextRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    valueTextStyle: TextStyle,
    labelColor: Color = BaseChGTheme.colorScheme.base1000,
    valueColor: Color = BaseChGTheme.colorScheme.base1000
) = KeyValueRow(
    modifier = modifier,
    label = label,
    valueTextStyle = valueTextStyle,
    labelColor = labelColor,
    valueContent = {
        Text(
            text = value,
            color = valueColor,
            style = valueTextStyle,
        )
    },
)
