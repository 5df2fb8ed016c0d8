/*
 * Swaps a MaterialButton's label for a spinning circular progress indicator during a load and
 * restores the label afterwards. Callers use bindResult or setLoading, which routes to showLoading
 * or restoreState. The text and layout size are captured on attach while not loading. The loading
 * size comes from the last layout pass, so the spinner fills the box the button already had. The
 * spinner stops on detach and restarts on reattach mid-load.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.dialogs.DrawableSpan
import app.extensions.ColorResolver
import app.state.LoadResult
import com.google.android.material.button.MaterialButton
import kotlin.math.abs
import ru.cynetro.chitaigorod.R

class StatefulMaterialButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    companion object

    private var loadingShown = false
    /**
     * The spinner color defaults to contrastRed; an XML attribute read in init can replace it.
     */
    private val progressDrawable = CircularProgressDrawable(getContext()).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(ColorResolver.resolveColor(resources, R.color.contrastRed))
    }

    private var originalText: CharSequence = ""
    private var originalWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var originalHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var loadingWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var loadingHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT


    init {
        readAttributes(context, attrs)
    }

    private fun updateLoadingState(isShowLoading: Boolean) {
        if (isShowLoading) showLoading() else restoreState()
    }

    private fun restoreState() {
        isClickable = true
        progressDrawable.stop()

        text = originalText

        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout.
        val lp = layoutParams
        lp.width = originalWidth
        lp.height = originalHeight
        layoutParams = lp
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(it, R.styleable.StatefulMaterialButton, 0, 0)
            try {
                // Index 0 is the first attribute of the StatefulMaterialButton styleable; if it is
                // absent, contrastRed is used.
                setProgressColor(ta.getResourceId(0, R.color.contrastRed))
            } finally {
                ta.recycle()
            }
        }
    }

    private fun attachDrawableCallback() {
        // Only invalidation is forwarded: the drawable redraws itself through invalidateSelf, so
        // without this callback the spinner would not visibly animate.
        val drawableCallback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

            override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
        }
        progressDrawable.callback = drawableCallback
    }

    private fun showLoading() {
        val lp = layoutParams
        lp.width = loadingWidth
        lp.height = loadingHeight
        layoutParams = lp

        isClickable = false
        val progressSpan =
            DrawableSpan(progressDrawable)
        // A single space carries the span, so the spinner replaces the whole label; the range 0 to
        // 1 covers exactly that character.
        val progressSpanText = SpannableString(" ")
        progressSpanText.setSpan(progressSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        text = progressSpanText

        attachDrawableCallback()
        progressDrawable.start()
    }


    fun bindResult(result: LoadResult<*>) {
        // Any result other than Loading, success or failure alike, restores the button.
        val loading = result is LoadResult.Loading
        setLoading(loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadingShown) {
            progressDrawable.start()
            return
        }
        // Skipped during loading, so a reattach mid-load keeps the pre-loading text instead of
        // saving the spinner span.
        originalText = text
        originalWidth = layoutParams.width
        originalHeight = layoutParams.height
    }

    override fun onDetachedFromWindow() {
        progressDrawable.stop()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With left 10 and right 130, loadingWidth becomes 120; showLoading pins the button to
        // this size so swapping the label does not shrink it.
        loadingWidth = abs(right - left)
        loadingHeight = abs(top - bottom)
    }


    fun setLoading(loading: Boolean) {
        // Repeated calls with the same value return early, so the layout and text swaps do not run
        // again.
        if (this.loadingShown == loading) return
        this.loadingShown = loading
        updateLoadingState(loading)
    }

    fun setProgressColor(@ColorRes color: Int) {
        progressDrawable.setColorSchemeColors(ColorResolver.resolveColor(resources, color))
    }
}
