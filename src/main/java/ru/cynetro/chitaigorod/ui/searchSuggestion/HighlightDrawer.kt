/*
 * Paints a rounded rectangle in the given color over the whole draw area, with a 4-pixel corner
 * radius on both axes.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.CornerRadius

class HighlightDrawer(private val color: Color) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(4f, 4f)
        )
    }
}
