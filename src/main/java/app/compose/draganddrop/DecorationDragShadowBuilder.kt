/*
 * Renders a Compose draw lambda as the shadow of an Android view drag, sized from the decoration
 * size, with the touch point at its centre.
 */
package app.compose.draganddrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * This class maps a [DrawScope.() -> Unit] lambda to an Android [View.DragShadowBuilder].
 */
class DecorationDragShadowBuilder(
    private val density: Density,
    private val decorationSize: Size,
    private val drawDragDecoration: DrawScope.() -> Unit
) : View.DragShadowBuilder() {

    /**
     * Wraps the platform canvas in a Compose canvas and draws left-to-right at the decoration size
     * with the same density used for the metrics.
     */
    override fun onDrawShadow(canvas: Canvas) = CanvasDrawScope().draw(
        density, LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(canvas), decorationSize, drawDragDecoration
    )

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        with(density) {
            // Going from px to dp and back with one density rounds the float size to whole pixels,
            // e.g. 100.4 px becomes 50.2 dp, then 100 px.
            outShadowSize.set(
                decorationSize.width.toDp().roundToPx(),
                decorationSize.height.toDp().roundToPx()
            )
            // Integer halving centres the touch point, e.g. a 101x60 shadow gives (50, 30).
            outShadowTouchPoint.set(
                outShadowSize.x / 2,
                outShadowSize.y / 2
            )
        }
    }
}
