/*
 * Shows text in the given color and then draws a straight line across the middle of the text's
 * drawn area, in the highlight color, which defaults to the text color. The composable builds a
 * draw lambda that wraps the private helper and attaches it to Text through drawWithContent.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun drawGradientText(
    text: String,
    color: Color = BaseChGTheme.colorScheme.base1000,
    textStyle: TextStyle,
    highlight: Color = color,
) {
    // The lambda is keyed on highlight, so a new draw callback is created only when the line color
    // changes.
    val drawHighlight = remember(highlight) { { scope: ContentDrawScope -> drawGradientHighlight(highlight, scope) } }

    Text(
        text = text,
        modifier = Modifier.drawWithContent(drawHighlight),
        color = color,
        style = textStyle,
    )
}

// Draws the content, then a 1dp line across its vertical middle.
private fun drawGradientHighlight(
    color: Color,
    scope: ContentDrawScope,
) {
    with(scope) {
        // The text is drawn first, so the line is painted on top of the glyphs.
        drawContent()

        val strokeWidth = 1.dp.toPx()
        // For example, a 48px-tall text gets its line at y = 24px, spanning the full width.
        val y = size.height / 2

        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth,
        )
    }
}
