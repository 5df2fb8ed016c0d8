/*
 * Modifier node that runs a replaceable draw callback before the content, so the callback's
 * drawing sits beneath the content.
 */
package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

class DrawWithContentNode(
    private var onDraw: DrawScope.() -> Unit,
) : Modifier.Node(),
    DrawModifierNode {

    fun setOnDraw(onDraw: DrawScope.() -> Unit) {
        this.onDraw = onDraw
    }

    override fun ContentDrawScope.draw() {
        onDraw()
        drawContent()
    }
}
