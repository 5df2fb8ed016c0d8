/*
 * Draws an indeterminate circular progress spinner on a Canvas, driven by four animations from one
 * infinite transition. Within each 1332ms period the arc's head and then its tail each advance
 * 290°, so the arc grows and then shrinks. A linear base rotation and a 216° step per period keep
 * the whole arc turning. drawIndicator turns these values into a start angle and a sweep, draws
 * the track ring first and the arc over it, and both go through the inset drawArc wrapper.
 */
package app.ui.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Полный цикл анимации: 1332 * 5 = 6660ms
 */
@Composable
public fun CircularLoader(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Square,
    size: Dp = indicatorSize,
) {
    val density = LocalDensity.current
    // Holds the stroke width in pixels, not the indicator size; the single Stroke built from it is
    // shared by the track and the arc.
    val sizePx = with(density) { strokeWidth.toPx() }
    val stroke = Stroke(width = sizePx, cap = strokeCap)

    // All four animations share this transition, so they start together and stay aligned: 6660ms
    // is exactly five 1332ms periods.
    val infiniteTransition = rememberInfiniteTransition(label = "")

    /**
     * currentRotation: 0 → 5 (целый цикл)
     */
    val currentRotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 5,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1332 * 5, easing = LinearEasing),
        ),
        label = ""
    )

    /**
     * baseRotation: 0 → 286 (цикл 1332ms)
     */
    val baseRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 286f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1332, easing = LinearEasing),
        ),
        label = ""
    )

    /**
     * endAngle: 0 → 290 за первую половину цикла 1332ms
     */
    val endAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                // The head eases from 0 to 290 over the first 666ms, then holds at the 290 target
                // until 1332ms.
                0f at 0 using RotationEasing
                290f at 666
            }
        ),
        label = ""
    )

    /**
     * startAngle: 0 → 290 за вторую половину цикла 1332ms
     */
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                // The tail holds at 0 until 666ms, then eases to 290; against endAngle the sweep
                // is 0 at 0ms, 290 at 666ms and 0 again at 1332ms.
                0f at 666 using RotationEasing
                290f at durationMillis
            }
        ),
        label = ""
    )

    // The animated values are read inside onDraw, so each animation frame redraws the canvas.
    Canvas(
        modifier
            .progressSemantics()
            .size(size),
        onDraw = {
            drawIndicator(
                color = color,
                stroke = stroke,
                strokeWidth = strokeWidth,
                backgroundColor = backgroundColor,
                indicatorDiameter = size,
                currentRotation = currentRotation,
                endAngle = endAngle,
                startAngle = startAngle,
                baseRotation = baseRotation
            )
        }
    )
}

/**
 * Easing-кривая: cubic-bezier(0.4, 0.0, 0.2, 1.0)
 */
private val RotationEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

/**
 * Runs on every draw and combines the four animated values into one arc.
 */
private fun DrawScope.drawIndicator(
    color: Color,
    stroke: Stroke,
    strokeWidth: Dp,
    backgroundColor: Color,
    indicatorDiameter: Dp,
    currentRotation: Int,
    endAngle: Float,
    startAngle: Float,
    baseRotation: Float,
) {
    // Track
    drawTrack(
        color = backgroundColor,
        stroke = stroke,
    )

    /**
     * currentAngle = currentRotation * 216 % 360
     */
    val currentAngle = currentRotation * 216f
    // Example: currentRotation 3 gives 648, which wraps to 288.
    val currentAngle2 = currentAngle % 360f
    // abs keeps the sweep non-negative even if the two eased values cross.
    val sweep = abs(endAngle - startAngle)

    // Compose measures 0° at three o'clock, clockwise; -90 moves the start to twelve o'clock.
    val rotation = -90f
    val diff = baseRotation

    // At the end of a period, baseRotation 286 plus startAngle 290 gives 576, which is 216 modulo
    // 360. At the restart both fall to 0 while currentRotation steps by one and adds 216, so when
    // the steps coincide the tail stays where it was.
    val startAngle2 = rotation + currentAngle2 + diff + startAngle

    drawSweep(
        startAngle = startAngle2,
        strokeWidth = strokeWidth,
        sweep = sweep,
        color = color,
        stroke = stroke,
        indicatorDiameter = indicatorDiameter
    )
}

/* ===== Drawing primitives ===== */

private fun DrawScope.drawArc(startAngle: Float, sweep: Float, color: Color, stroke: Stroke) {
    // The stroke is centred on the path, so shrinking the box by one stroke width and offsetting
    // it by half keeps the stroke inside the canvas; e.g. a 100px canvas with an 8px stroke gives
    // a 92px box at (4,4).
    val adjustedSize: Float = size.minDimension - 2 * stroke.width / 2

    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(stroke.width / 2, stroke.width / 2),
        size = Size(adjustedSize, adjustedSize),
        style = stroke
    )
}

/**
 * A full 360° ring in the background colour, drawn before the arc so the arc paints over it; the
 * default transparent colour hides it.
 */
private fun DrawScope.drawTrack(color: Color, stroke: Stroke) = drawArc(0f, 360f, color, stroke)

private fun DrawScope.drawSweep(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    color: Color,
    stroke: Stroke,
    indicatorDiameter: Dp,
) {
    // Round and square caps reach past each end by half the stroke width; this turns that length
    // into an angle on the nominal radius, e.g. a 4dp stroke on 40dp gives 0.2 rad ≈ 11.46°,
    // halved to ≈ 5.73°.
    val endEffect =
        if (stroke.cap == StrokeCap.Butt) {
            0f
        } else {
            (strokeWidth / (indicatorDiameter / 2f)).radianToDegree() / 2
        }

    // Shifts the start by the cap angle so the cap at the start does not reach back past the
    // computed start.
    val realStartAngle = startAngle + endEffect

    // The 0.1° floor still draws a dot when head and tail meet, as at 0ms and 1332ms.
    drawArc(
        realStartAngle,
        sweep.coerceAtLeast(0.1f),
        color,
        stroke
    )

}

/**
 * Default diameter used when no size is passed.
 */
private val indicatorSize = 40.dp

/* ===== Helpers ===== */

private fun Float.radianToDegree() = this * 57.29578f
