/*
 * Draws a horizontal row of rounded dots and marks one as selected by making it wider and giving
 * it its own color. Attributes read at construction set the colors, size, spacing, width factor
 * and count, and the dots are inflated from those values. A posted pass later repaints the dots
 * and resets their widths. moveTo drives a ValueAnimator whose progress from 0 to 1 shrinks the
 * old dot, widens the new one and blends their colors. Only the end or cancel of that animator
 * updates currentPosition. Right-to-left layouts are handled by forcing left-to-right and rotating
 * the whole view.
 */
package ru.cynetro.chitaigorod.ui.views

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import ru.cynetro.chitaigorod.R

class DotsIndicator(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    class DotsGradientDrawable : GradientDrawable() {

        private var color = 0

        override fun setColor(argb: Int) {
            super.setColor(argb)
            this.color = argb
        }

    }

    private var dotsColor = Color.WHITE
    /**
     * This stays 0, which is fully transparent, when no attributes are given; with attributes
     * present it defaults to white.
     */
    private var selectedDotColor = 0

    /**
     * The selected dot is this many times wider than dotSize; values below 1 are replaced in
     * readAttributes.
     */
    private var dotsWidthFactor = DEFAULT_DOTS_WIDTH_FACTOR

    var dotsCount = 1
        private set

    private var dotSize = resources.getDimension(R.dimen.dots_indicator_size)
    private var dotCornerRadius = dotSize / 2
    private var dotSpacing = resources.getDimension(R.dimen.dots_indicator_space_between_items)

    /**
     * The value -1 means no dot is selected yet, so every dot starts in dotsColor outside edit
     * mode.
     */
    var currentPosition = -1
        private set

    private var animator: ValueAnimator? = null

    private val argbEvaluator = ArgbEvaluator()

    /**
     * This holds the inner dot views found inside each inflated item, not the items added as
     * children.
     */
    private val dots = ArrayList<View>()

    init {
        readAttributes(context, attrs)
    }

    /**
     * The attribute indices are positions in R.styleable.DotsIndicator. All attributes must be
     * read before createDots, because addDot takes size, spacing, radius and colors from the
     * fields at that moment. The color setters run while dots is still empty, so their repaint
     * loops do nothing here.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotsIndicator)
            setDotsColor(typedArray.getColor(0, Color.WHITE))
            dotSize = typedArray.getDimension(3, dotSize)
            dotCornerRadius = typedArray.getDimension(1, dotCornerRadius)
            dotSpacing = typedArray.getDimension(4, dotSpacing)
            setSelectedDotColor(typedArray.getColor(6, Color.WHITE))
            dotsWidthFactor = typedArray.getFloat(5, DEFAULT_DOTS_WIDTH_FACTOR)

            // A factor below 1 would make the selected dot narrower than the others, so such
            // values fall back to the default of 3.
            if (dotsWidthFactor < 1) {
                dotsWidthFactor = DEFAULT_DOTS_WIDTH_FACTOR
            }

            dotsCount = typedArray.getInteger(2, dotsCount)

            typedArray.recycle()
        }

        createDots(dotsCount)
        scheduleLayoutUpdate()
        moveTo(currentPosition, false)
    }

    private fun isValidIndex(list: ArrayList<View>, index: Int): Boolean {
        if (index >= 0 && index < list.size) return true
        return false
    }

    /**
     * The cast needs the background installed by addDot. The dot at currentPosition gets
     * selectedDotColor and every other dot gets dotsColor.
     */
    private fun updateDotColor(index: Int) {
        val dot = dots[index]

        val dotBackground = dot.background as DotsGradientDrawable

        if (index == currentPosition) {
            dotBackground.setColor(selectedDotColor)
        } else {
            dotBackground.setColor(dotsColor)
        }

        dot.background = dotBackground
        dot.invalidate()
    }

    /**
     * The old dot shrinks from the wide size down to dotSize while the target dot grows. For
     * example, with dotSize 8 and factor 3, at progress 0 the old dot is 8 + 8·2·1 = 24 and the
     * new one is 8. At progress 1 these become 8 and 24. currentPosition still holds the old index
     * during updates, because the listener changes it only at the end.
     */
    private fun animateDots(position: Int, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        val currentDot = if (dots.isNotEmpty() && currentPosition >= 0 && currentPosition < dots.size) dots[currentPosition] else null
        val currentDotSize: Int = (dotSize + (dotSize * (dotsWidthFactor - 1) * (1 - progress))).toInt()
        currentDot?.setDotWidth(currentDotSize)

        if (isValidIndex(dots, position)) {

            val nextDot = if (dots.isNotEmpty() && position >= 0 && position < dots.size) dots[position] else null
            val nextDotSize: Int = (dotSize + (dotSize * (dotsWidthFactor - 1) * progress)).toInt()
            nextDot?.setDotWidth(nextDotSize)

            val currentDotDrawable = currentDot?.background as DotsGradientDrawable?
            val nextDotDrawable = nextDot?.background as DotsGradientDrawable?
            if (selectedDotColor != dotsColor) {
                val colorHolderEvaluator = argbEvaluator.evaluate(progress, selectedDotColor, dotsColor) as Int
                val colorHolder = argbEvaluator.evaluate(progress, dotsColor, selectedDotColor) as Int
                nextDotDrawable?.setColor(colorHolder)
                currentDotDrawable?.setColor(colorHolderEvaluator)
            }
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The view switches itself to LTR and turns 180°, so the dots appear mirrored. After
        // requestLayout the next pass sees LTR and does not repeat this step.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            rotation = 180f
            requestLayout()
        }
    }

    /**
     * Posting delays the pass until the current message finishes, which is after construction and
     * attribute reading.
     */
    private fun scheduleLayoutUpdate() {
        post {
            updateLayout()
        }
    }

    /**
     * This also overwrites dotsCount with number. The index passed to addDot only affects the
     * starting color.
     */
    private fun createDots(number: Int) {
        dotsCount = number

        for (i in 0 until number) {
            addDot(i)
        }
    }

    private fun updateAllDotColors() {
        for (i in dots.indices) {
            updateDotColor(i)
        }
    }

    /**
     * This compares the list size with dotsCount and adds or removes the difference.
     */
    private fun adjustDotCount() {
        if (dots.size < dotsCount) {
            createDots(dotsCount - dots.size)
        } else if (dots.size > dotsCount) {
            removeDots(dots.size - dotsCount)
        }
    }

    /**
     * Only dots before currentPosition are reset to dotSize; with currentPosition -1 or 0 the loop
     * does not run.
     */
    private fun updateDotSizes() {
        for (i in 0 until currentPosition) {
            dots[i].setDotWidth(dotSize.toInt())
        }
    }

    private fun updateLayout() {
        adjustDotCount()
        updateAllDotColors()
        updateDotSizes()
    }

    /**
     * The item is inflated without attaching, then added explicitly at the end. Its inner view's
     * params must be FrameLayout.LayoutParams or the cast fails.
     */
    private fun addDot(index: Int) {
        val dotLayoutId = R.layout.item_dot

        val dotView = LayoutInflater.from(context).inflate(dotLayoutId, this, false)

        val dot: View = dotView.findViewById(R.id.dotView)

        val params = dot.layoutParams as FrameLayout.LayoutParams

        dotView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        params.width = dotSize.toInt()
        params.height = dotSize.toInt()

        // Each dot gets dotSpacing on both sides, so two neighbouring dots are separated by twice
        // that value.
        params.setMargins(dotSpacing.toInt(), 0, dotSpacing.toInt(), 0)

        val dotBackground = DotsGradientDrawable().apply {
            cornerRadius = dotCornerRadius
            // In the layout editor currentPosition is still -1, so the first dot is shown as
            // selected to preview the look.
            if (isInEditMode) {
                setColor(if (index == 0) selectedDotColor else dotsColor)
            } else {
                setColor(if (currentPosition == index) selectedDotColor else dotsColor)
            }
        }

        dot.background = dotBackground

        dots.add(dot)

        addView(dotView)
    }

    private fun removeLastDot() {
        dots.removeAt(dots.size - 1)
    }

    private fun removeDots(number: Int) {
        repeat(number) {
            removeLastDot()
        }
    }

    // The move is always run through the animator; withAnimation is not consulted.
    fun moveTo(position: Int, withAnimation: Boolean) {
        // A call is ignored when the position is unchanged or an animator is still alive. A move
        // requested during a run is therefore dropped.
        if (currentPosition != position) {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f)
                if (animator != null) {
                    // With zero duration the transition completes at once instead of across
                    // frames.
                    animator?.duration = 0L
                    animator?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Clearing animator on end or cancel is what lets the next moveTo
                            // create a new one.
                            currentPosition = position
                            animator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            currentPosition = position
                            animator = null
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animator?.addUpdateListener { animation ->
                        animateDots(position, animation)
                    }
                    animator?.start()
                }
            }
        }
    }

    private fun setDotsColor(color: Int) {
        dotsColor = color
        updateAllDotColors()
    }

    /**
     * Only the width changes, so a widened dot becomes a pill shape with the same corner radius.
     */
    private fun View.setDotWidth(width: Int) = layoutParams.run {
        this.width = width
        requestLayout()
    }

    private fun setSelectedDotColor(@ColorInt color: Int) {
        selectedDotColor = color
        updateAllDotColors()
    }

    companion object {
        private const val DEFAULT_DOTS_WIDTH_FACTOR = 3f
    }
}
