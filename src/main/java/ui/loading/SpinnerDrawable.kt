/*
 * Draws one stroked arc that spins and changes length. The first draw creates a looping, linear,
 * two-second animator. Each frame sets start, sweep and offset angles, and each setter calls
 * invalidateSelf so the drawable's callback redraws it. onBoundsChange picks the stroke width and
 * insets the arc. setVisible starts or cancels an animator that already exists.
 */
package ui.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import res.Colors

/**
 * The color defaults to the spinner color resource when the caller gives none.
 */
class SpinnerDrawable(context: Context, @ColorInt color: Int = ContextCompat.getColor(context, Colors.spinner)) :
  Drawable() {
  private val narrowStrokeWidth: Float
  private var startAngle = -90f
  private var sweepAngle = 0f
  private var offsetAngle = 0f
  private val strokeWidth: Float
  private val arcBounds = RectF()
  /**
   * Bounds narrower than this use the narrow stroke.
   */
  private val sizeThreshold: Float
  private val paint: Paint
  private var animator: Animator? = null
  private var animateSweep = true
  private var animateOffset = true

  init {
    narrowStrokeWidth = dpToPx(2f, context)
    strokeWidth = dpToPx(4f, context)
    sizeThreshold = dpToPx(40f, context)

    paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.strokeCap = Paint.Cap.ROUND
    paint.style = Paint.Style.STROKE
    paint.color = color
  }

  private fun dpToPx(dp: Float, context: Context): Float {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      dp,
      context.resources.displayMetrics
    )
  }

  private fun createAnimator(): ValueAnimator {
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 2000L
      interpolator = LinearInterpolator()
      repeatCount = ValueAnimator.INFINITE
    }
    animator.addUpdateListener { update ->
      onAnimationUpdate(animator, this@SpinnerDrawable, update)
    }
    return animator
  }

  private fun onAnimationUpdate(
    animator: ValueAnimator,
    spinner: SpinnerDrawable,
    update: ValueAnimator
  ) {
    // Progress runs from 0 to 1 once per two-second cycle.
    val progress = animator.animatedValue as Float
    if (spinner.animateSweep) {
      // In the first half, the head grows from -90 (top) while the tail stays put. Example:
      // progress 0.25 gives segment 0 and segment progress 0.5, so start is -90 and sweep is 180.
      // In the second half, the tail chases the head. Example: progress 0.75 gives segment 0.5 and
      // segment progress 1, so start is 90 and sweep is 180, and the sweep shrinks to 0 at
      // progress 1.
      val section = 0.5f
      var currentSegment = 0f
      var segmentProgress = 2 * progress
      if (progress > section) {
        currentSegment = 2 * progress - 1
        segmentProgress = 1f
      }
      spinner.setStartAngle(360f * currentSegment - 90)
      spinner.setSweepAngle(360f * (segmentProgress - currentSegment))
    }
    if (spinner.animateOffset) {
      // Turns the whole arc one full circle per cycle, from -180 to 180, on top of the start
      // angle.
      spinner.setOffsetAngle(360 * progress - 180f)
    }
  }

  private fun setSweepAngle(sweep: Float) {
    sweepAngle = sweep
    invalidateSelf()
  }

  private fun setOffsetAngle(offset: Float) {
    offsetAngle = offset
    invalidateSelf()
  }

  private fun setStartAngle(start: Float) {
    startAngle = start
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    // The animator is created lazily, so nothing runs until the drawable is first drawn.
    if (animator == null) {
      animator = createAnimator()
      animator?.start()
    }
    // Angles are in degrees, clockwise from the 3 o'clock position, so -90 is the top.
    canvas.drawArc(arcBounds, startAngle + offsetAngle, sweepAngle, false, paint)
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    // Example: bounds 30dp wide are below the 40dp threshold, so the stroke is 2dp; 48dp-wide
    // bounds get 4dp.
    val strokeWidth =
      if (bounds.right - bounds.left < sizeThreshold) narrowStrokeWidth else this.strokeWidth
    paint.strokeWidth = strokeWidth

    // Insets by the full stroke width on each side, so the stroke drawn around the arc path stays
    // inside the bounds.
    arcBounds[bounds.left + strokeWidth, bounds.top + strokeWidth, bounds.left + bounds.width() - strokeWidth] =
      bounds.top + bounds.height() - strokeWidth
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  /**
   * The restart flag is ignored; before the first draw there is no animator, so nothing starts
   * here.
   */
  override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
    if (visible) {
      animator?.start()
    } else {
      animator?.cancel()
    }
    return super.setVisible(visible, restart)
  }
}
