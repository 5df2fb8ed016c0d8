/*
 * Draws a text view's content as usual, then draws a red, slightly bent line across it. onDraw
 * rebuilds one reused path on every pass from the view's current width and height, so the line
 * always spans the full view.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import extensions.getColorCompat
import ru.cynetro.chitaigorod.R

class DiscountTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val strikeColor: Int = context.resources.getColorCompat(R.color.red)
    private val strikeWidth: Float = resources.getDimensionPixelSize(R.dimen.dp_2).toFloat()
    private val strikePaint: Paint
    private val strikePath: Path = Path()

    init {
        strikePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = strikeColor
            style = Paint.Style.STROKE
            isStrikeThruText = true
            strokeWidth = strikeWidth
            // The corner radius equals the stroke width, which rounds the bend in the middle of
            // the line.
            pathEffect = CornerPathEffect(strikeWidth)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Offsets each point from the centre by 7% of half the height. For a height of 40, the
        // points are at y 21.4 on the left, 18.6 in the middle and about 20.98 on the right, where
        // the offset is scaled by 0.7.
        val heightScale = 0.07F
        val width = width.toFloat()
        val height = height.toFloat()
        val centerY = height / 2

        strikePath.apply {
            // The path is kept between draws, so it must be cleared before new points are added.
            reset()
            moveTo(0F, centerY + heightScale * centerY)
            lineTo(width / 2, centerY - heightScale * centerY)
            lineTo(width, centerY + heightScale * centerY * 0.7F)
        }
        canvas.drawPath(strikePath, strikePaint)
    }
}
