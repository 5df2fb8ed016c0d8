/*
 * Renders a clickable text label with a dashed underline drawn beneath each of its lines. The Text
 * composable reports its layout through onTextLayout into remembered state. The drawBehind block
 * reads that layout to find each line's left, right and bottom edges. Until a layout has been
 * reported, nothing is drawn.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun DashedText(
    text: String,
    textColor: Color = BaseChGTheme.colorScheme.base500,
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    // Holds the most recent layout so the draw pass can read line geometry; it is written only by
    // onTextLayout below.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = text,
        modifier = Modifier
            .drawBehind {
                // Dashed underline under every laid-out line, in the text colour
                val textLayout = layout ?: return@drawBehind

                // A wrapped label gets one underline per line, e.g. two segments when the text
                // wraps once.
                repeat(textLayout.lineCount) { line ->
                    val start = textLayout.getLineLeft(line)
                    val end = textLayout.getLineRight(line)
                    // Subtracting and then adding 8 cancels out, so the dash runs exactly along
                    // the line's bottom edge.
                    val y = textLayout.getLineBottom(line) - 8f + 8f
                    val path = Path().apply {
                        moveTo(start, y)
                        lineTo(end, y)
                    }
                    // The stroke is 3 px wide, with dashes 8 px on and 8 px off, starting at phase
                    // 0.
                    drawPath(
                        path = path,
                        color = textColor,
                        style = Stroke(
                            width = 3f,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
                        )
                    )
                }
            }
            .clickable { onClick.invoke() },
        color = textColor,
        fontSize = fontSize,
        onTextLayout = { layout = it }
    )
}
