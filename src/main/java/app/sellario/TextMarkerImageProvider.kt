/*
 * Draws a round map marker with a text label for the map SDK. The bitmap is sized from the
 * measured text, then filled with a border-coloured circle, a smaller fill-coloured circle on top,
 * and the centred label. getId depends only on the text, so markers with equal text share an id.
 */
package app.sellario

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.yandex.runtime.image.ImageProvider
import kotlin.math.abs
import kotlin.math.sqrt
import ru.cynetro.chitaigorod.R

class TextMarkerImageProvider(private val context: Context, private val text: String) :
    ImageProvider() {
    /**
     * Returns pixels per dp for the default display; getImage calls it three times, once for each
     * dp-based size.
     */
    private fun getDisplayDensity(): Float {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.density
    }

    override fun getId(): String {
        return "text_$text";
    }

    override fun getImage(): Bitmap {
        val paint = Paint()
        paint.color = 0xFFFFFFFF.toInt()
        // The text is 15 dp; at density 2.0 this is 30 px.
        paint.textSize = 15 * getDisplayDensity()
        paint.textAlign = Paint.Align.CENTER
        paint.typeface =
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        val textWidth: Float = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        // Height runs from the font's top to its bottom. Using the diagonal of the text box lets
        // the circle enclose the label's corners as well as its width.
        val textHeight = abs(fontMetrics.bottom) + abs(fontMetrics.top)
        val textDiagonal = sqrt((textWidth * textWidth + textHeight * textHeight).toDouble())
            .toFloat()

        // Example: text 30 px wide and 40 px tall gives a diagonal of 50. At density 2 the inner
        // radius is 25 + 6 = 31 px, the border is 12 px, and the total radius is 43 px.
        val iconCircleRadius = textDiagonal / 2 + 3 * getDisplayDensity()
        val borderWidth = 6 * getDisplayDensity()
        val totalRadius = iconCircleRadius + borderWidth

        // Adding 0.5 before truncation rounds the diameter to the nearest pixel; in the example,
        // 86.0 gives an 86-pixel bitmap.
        val iconSize = (2 * totalRadius + 0.5).toInt()
        val image =
            Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        val fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.color =
            ContextCompat.getColor(context, R.color.color_pickpoint_marker_border)
        // The full-radius border circle is drawn first. The fill circle drawn over it leaves a
        // ring exactly borderWidth wide.
        canvas.drawCircle(
            (image.width / 2).toFloat(),
            (image.height / 2).toFloat(),
            totalRadius,
            fillPaint
        )
        fillPaint.color =
            ContextCompat.getColor(context, R.color.color_pickpoint_marker_fill)
        canvas.drawCircle(
            (image.width / 2).toFloat(),
            (image.height / 2).toFloat(),
            iconCircleRadius,
            fillPaint
        )
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are vertically centred on the bitmap's middle.
        canvas.drawText(
            text,
            (image.width / 2).toFloat(),
            (image.height / 2).toFloat() - (fontMetrics.ascent + fontMetrics.descent) / 2,
            paint
        )
        return image
    }
}
