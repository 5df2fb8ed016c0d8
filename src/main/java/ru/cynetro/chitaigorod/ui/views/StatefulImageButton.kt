/*
 * An image button that, while loading, replaces its image with a CircularProgressDrawable spinner
 * and disables itself. When loading ends it puts back the drawable captured in onAttachedToWindow
 * and re-enables. The spinner color comes from the first StatefulImageButton styleable attribute,
 * defaulting to color_primary, and setProgressColor can change it at any time. setLoading is the
 * only public switch, and it ignores calls that do not change the state.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.extensions.ColorResolver
import ru.cynetro.chitaigorod.R

class StatefulImageButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageButton(context, attrs) {

    private val progressDrawable: CircularProgressDrawable
    private var originalDrawable: Drawable? = null
    /**
     * Guards setLoading and stops onAttachedToWindow from capturing the spinner as the original
     * drawable.
     */
    private var loading = false

    init {
        progressDrawable = CircularProgressDrawable(this.context)
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT)
        progressDrawable.setColorSchemeColors(
            ColorResolver.resolveColor(
                resources,
                R.color.color_primary
            )
        )

        readAttributes(context, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The drawable is captured on each attach made while not loading. An image set after
        // attaching is not what restoreDrawable puts back.
        if (!loading) originalDrawable = drawable
    }

    fun setLoading(isLoading: Boolean) {
        // Ignoring repeated values keeps the spinner from being restarted and avoids setting the
        // image again.
        if (loading == isLoading) return
        loading = isLoading
        updateLoading(isLoading)
    }

    fun setProgressColor(@ColorRes color: Int) {
        progressDrawable.setColorSchemeColors(ColorResolver.resolveColor(resources, color))
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            startLoadingAnimation()
        } else {
            restoreDrawable()
        }
    }

    private fun restoreDrawable() {
        // Re-enables unconditionally, so a button that was disabled before loading ends up enabled
        // afterwards.
        isEnabled = true
        progressDrawable.stop()
        setImageDrawable(originalDrawable)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.StatefulImageButton,
                0, 0
            )
            try {
                // Index 0 is the first attribute of the StatefulImageButton styleable. The recycle
                // in finally releases the TypedArray even if resolving the color throws.
                setProgressColor(array.getResourceId(0, R.color.color_primary))
            } finally {
                array.recycle()
            }
        }
    }

    private fun attachCallback() {
        // The callback redraws the button each time the spinner invalidates itself. Scheduling
        // requests are ignored.
        progressDrawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
    }

    private fun startLoadingAnimation() {
        isEnabled = false
        attachCallback()
        setImageDrawable(progressDrawable)
        progressDrawable.start()
    }

    companion object
}
