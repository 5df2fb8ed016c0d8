package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Key and value share textStyle; only their colors can differ, and both default to base1000.
 */
@Composable
fun drawTextRow(
    modifier: Modifier = Modifier,
    keyText: String,
    valueText: String,
    textStyle: TextStyle,
    keyColor: Color = BaseChGTheme.colorScheme.base1000,
    valueColor: Color = BaseChGTheme.colorScheme.base1000
) = drawRow(
    modifier = modifier,
    keyText = keyText,
    textStyle = textStyle,
    color = keyColor,
    ValueCustomComposable = {
        Text(
            text = valueText,
            color = valueColor,
            style = textStyle,
        )
    },
)
