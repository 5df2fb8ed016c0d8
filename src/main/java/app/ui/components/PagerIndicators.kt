/*
 * Draws a row of rounded pill indicators for a pager on a Canvas, animating pill widths as the
 * pager scrolls. On every draw, drawIndicators reads the pager's fractional offset and sizes each
 * pill, drawPill paints it, and the summed width is written into a remembered state. The Canvas
 * width modifier reads that state, so the measured width feeds back into layout. The state starts
 * at 0.dp until the first draw stores a total.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
    spacing: Dp = 4.dp,
    activeWidth: Dp = 4.dp,
    inactiveWidth: Dp = 12.dp,
    activeColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    inactiveColor: Color = BaseChGTheme.colorScheme.base300,
    indicatorHeight: Dp = 2.dp,
    cornerRadiusX: Dp = 2.dp,
    cornerRadiusY: Dp = 10.dp,
) {
    // Total width of the drawn indicators, measured while drawing
    val width = remember { mutableStateOf(0.dp) }

    // Keyed on every drawing input. The width state is the same remembered object on each pass, so
    // it is not a key.
    val drawer = remember<DrawScope.() -> Unit>(
        pageCount,
        pagerState,
        spacing,
        activeWidth,
        inactiveWidth,
        indicatorHeight,
        cornerRadiusX,
        cornerRadiusY,
        activeColor,
        inactiveColor,
    ) {
        {
            drawIndicators(
                pageCount = pageCount,
                pagerState = pagerState,
                spacing = spacing,
                activeWidth = activeWidth,
                inactiveWidth = inactiveWidth,
                indicatorHeight = indicatorHeight,
                cornerRadiusX = cornerRadiusX,
                cornerRadiusY = cornerRadiusY,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                width = width,
            )
        }
    }

    Canvas(
        modifier = modifier.width(
            width.getWidth(),
        ),
        onDraw = drawer,
    )
}

/**
 * The width state is read here during composition and written by setWidth from the draw pass.
 */
private fun MutableState<Dp>.getWidth() = value

private fun MutableState<Dp>.setWidth(value: Dp) {
    this.value = value
}

/**
 * Combines the settled page with the swipe fraction, which can be negative; page 2 dragged back by
 * 0.3 gives 1.7.
 */
@OptIn(ExperimentalFoundationApi::class)
val PagerState.pageOffset: Float
    get() = currentPage + currentPageOffsetFraction

@OptIn(ExperimentalFoundationApi::class)
private fun DrawScope.drawIndicators(
    pageCount: Int,
    pagerState: PagerState,
    spacing: Dp,
    activeWidth: Dp,
    inactiveWidth: Dp,
    indicatorHeight: Dp,
    cornerRadiusX: Dp,
    cornerRadiusY: Dp,
    activeColor: Color,
    inactiveColor: Color,
    width: MutableState<Dp>,
) {
    // The spacing between pills, in pixels.
    val radiusPx = spacing.toPx()
    val activeWidthPx = activeWidth.toPx()
    val inactiveWidthPx = inactiveWidth.toPx()
    val y = center.y

    var x = 0f
    for (i in 0 until pageCount) {
        val pageOffset = pagerState.pageOffset
        // The integer part chooses the shrinking pill and the remainder drives the resize; 1.7
        // gives pill 1 and fraction 0.7.
        val currentPositionInt = pageOffset.toInt()
        val currentPageFraction = pageOffset % 1
        // With the default widths, 4px active and 12px inactive, at fraction 0.25: diff = -8 *
        // 0.25 = -2, so the current pill is 6px and the next is 10px; their sum stays 16px.
        val diff = (activeWidthPx - inactiveWidthPx) * currentPageFraction
        // The current pill shrinks while the next one (wrapping to the first) grows
        val width = when {
            i == currentPositionInt -> activeWidthPx - diff
            // Past the last page, the first pill plays the "next" role, so the growth wraps
            // around.
            i - 1 == currentPositionInt || (i == 0 && pageOffset > pageCount.toFloat() - 1) -> inactiveWidthPx + diff
            else -> inactiveWidthPx
        }

        // Color follows currentPage rather than the truncated offset, so a pill being resized as
        // current can still be painted inactive.
        if (i == pagerState.currentPage) {
            drawPill(x, y, width, indicatorHeight.toPx(), cornerRadiusX, cornerRadiusY, activeColor)
        } else {
            drawPill(x, y, width, indicatorHeight.toPx(), cornerRadiusX, cornerRadiusY, inactiveColor)
        }

        // x ends up including spacing after the last pill, and that trailing gap is part of the
        // stored width.
        x += width + radiusPx
    }

    width.setWidth(x.toDp())
}

/**
 * Paints a rounded rectangle from x to x + width, vertically centered on y, using separate
 * horizontal and vertical corner radii.
 */
private fun DrawScope.drawPill(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    cornerRadiusX: Dp,
    cornerRadiusY: Dp,
    color: Color,
) {
    val halfHeight = height / 2
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                left = x,
                top = y - halfHeight,
                right = x + width,
                bottom = y + halfHeight,
                cornerRadius = CornerRadius(
                    x = cornerRadiusX.toPx(),
                    y = cornerRadiusY.toPx(),
                ),
            ),
        )
    }
    drawPath(path = path, color = color)
}
