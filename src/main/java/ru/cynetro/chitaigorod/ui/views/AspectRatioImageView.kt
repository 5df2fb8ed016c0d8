/*
 * Provides an image view whose height is its measured width times a ratio, capped by maxHeight
 * when one is set. The ratio is read once from XML attributes or replaced in code.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.cynetro.chitaigorod.R
import kotlin.math.roundToInt

class AspectRatioImageView : AppCompatImageView {
    companion object

    /**
     * This is the height-to-width factor, and it is kept when attrs is null or the attribute is
     * missing.
     */
    private var ratio: Float = 1.1794f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // When attrs is null the default ratio stays in place. The typed array is recycled right
        // after the single read.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView).apply {
                ratio = getFloat(0, 1.1794f)
                recycle()
            }
        }
    }

    /**
     * The width comes from the normal measure pass, and the height spec is ignored. For example,
     * width 300 gives 300 × 1.1794 = 353.82, which rounds to 354, unless maxHeight is smaller.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = (width * ratio).roundToInt()
        setMeasuredDimension(width, if (maxHeightSet && height > maxHeight) maxHeight else height)
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.ratio = aspectRatio
        invalidate()
    }

    /**
     * ImageView reports Int.MAX_VALUE as maxHeight until a cap is set, so that value means no
     * limit.
     */
    private val maxHeightSet: Boolean
        get() = maxHeight != Int.MAX_VALUE
}
