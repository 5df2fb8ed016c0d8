/*
 * Draws a rounded, shadowed panel centred in the view, plus a spinner, icon or text chosen by
 * status. show sets SHOWING and grows the panel and spinner from nothing to maxCircleSize. dismiss
 * sets HIDING and fades the view's alpha over 200 ms; at the end it resets to INITIALISING and
 * notifies listeners. onLayout recomputes the centre, panel bounds, spinner bounds and icon
 * bounds. Every touch goes to all listeners together with the current status.
 */
package ui.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

import res.Colors
import res.Dimens
import res.Drawables

class StatusView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle) {

  /**
   * onShow has an empty default body, so implementers need only onDismissed and onTouch.
   */
  interface StatusListener {
    fun onShow() {}
    fun onDismissed()
    fun onTouch(status: Int, event: MotionEvent)
  }

  companion object {
    const val INITIALISING = 0
    const val SHOWING = 1
    const val SUCCESS = 2
    const val HIDING = 3
  }

  private var showAnimator: ValueAnimator? = null
  private var pulseAnimator: ValueAnimator? = null
  private var dismissAnimator: ValueAnimator? = null
  private val dismissDuration = 200L
  /**
   * dismiss removes any pending posting of this, so it cannot run again after the fade has
   * started.
   */
  private val hideRunnable: Runnable

  private val timeout = 4000L
  private val showDuration = 2000L
  private val dialogWidth = dpToPx(290)
  private val minHeight = 70
  private val textSize = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    14f,
    resources.displayMetrics
  )
  private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = ContextCompat.getColor(context, Colors.statusText)
    textSize = this@StatusView.textSize
    // Text starts invisible; onSetAlpha later overwrites this with the view's alpha.
    alpha = 0
  }
  private val smallGap = dpToPx(24)
  private val mediumGap = dpToPx(16)
  private val contentOffset =
    context.resources.getDimensionPixelOffset(Dimens.contentOffset)
  private val contentMargin = dpToPx(32)
  private var icon: Drawable? = ContextCompat.getDrawable(context, Drawables.statusIcon)
  private val circleDiameter =
    context.resources.getDimensionPixelSize(Dimens.circleDiameter)
  /**
   * Final panel width and height that the show animation grows to.
   */
  private var maxCircleSize = dpToPx(56)
  private val cornerRadius = dpToPx(4)

  /**
   * Tracked by the attach and detach callbacks, because spinner visibility depends on it.
   */
  private var attached = false

  var status = INITIALISING
    private set

  private var currentWidth = 0
  private var currentHeight = 0

  var halfWidth = 0
  var halfHeight = 0
  /**
   * Panel top, written by updateBounds and read by the icon positioning.
   */
  var successAreaTop = 0
  private var textLayout: StaticLayout? = null
  private val panelHeight = dpToPx(138)

  private val bounds = RectF()
  private val shadowRadius = dpToPx(20)
  private val shadowOffsetY = dpToPx(5)
  private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = ContextCompat.getColor(context, Colors.statusPanel)
    setShadowLayer(
      shadowRadius.toFloat(),
      0f,
      shadowOffsetY.toFloat(),
      0x19000000
    )
  }
  private var ringScale = 1f
  private var iconScale = 1f
  private val listeners: MutableList<StatusListener> = ArrayList()
  private var spinner: SpinnerDrawable? = null

  init {
    // Created in init because it captures this view for dismiss.
    hideRunnable = Runnable { dismiss() }
    spinner = SpinnerDrawable(context)
    // With this view as callback, the spinner's invalidateSelf redraws the view; verifyDrawable
    // accepts the spinner for that reason.
    spinner?.callback = this
    // A software layer lets the background paint's shadow layer render on the round rect.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    background = ShapeDrawable().apply {
      paint.color = Color.TRANSPARENT
    }
  }

  private fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      dp.toFloat(),
      context.resources.displayMetrics
    ).toInt()
  }

  fun addListener(observer: StatusListener) {
    listeners.add(observer)
  }

  private fun applyIconAnimation(factor: Float) {
    // Update icon size and position based on `iconScale`
    val iconSize = ((circleDiameter + (contentOffset - circleDiameter) * factor) / 2).toInt()
    // Without a text layout the icon stays centred. With one, it moves from the view centre toward
    // a point contentMargin plus its half-size below the panel top as factor goes from 0 to 1.
    val iconTop =
      if (textLayout == null) halfHeight else (halfHeight + (successAreaTop + contentMargin + iconSize - halfHeight) * factor).toInt()
    icon?.setBounds(
      halfWidth - iconSize,
      iconTop - iconSize,
      halfWidth + iconSize,
      iconTop + iconSize
    )
    // Alpha rises from about 76 at factor 0 to 255 at factor 1.
    icon?.alpha = (255 * (0.3 + 0.7 * factor)).toInt()
  }

  fun dismiss() {
    // Setting HIDING first switches onDraw to the text and icon branch for the whole fade.
    status = HIDING
    removeCallbacks(hideRunnable)
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = dismissDuration
    }

    animator.addUpdateListener { update ->
      onFadeUpdate(this@StatusView, animator, update)
    }

    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // For each listener, the status is reset and the listener notified only while the context
        // is an Activity that is neither finishing nor destroyed; otherwise the status stays
        // HIDING.
        listeners.forEach { listener ->
          if (getContext() is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
            status = INITIALISING
            listener.onDismissed()
          }
        }
      }
    })
    animator.start()
    dismissAnimator = animator
  }

  private fun onFadeUpdate(
    statusView: StatusView,
    animator: ValueAnimator,
    update: ValueAnimator
  ) {
    val progress = animator.animatedValue as Float
    // View alpha goes from 1 to 0 as the fade progresses.
    statusView.alpha = 1f - progress
  }

  private fun updateBounds() {
    // Horizontal bounds
    val left: Int
    val right: Int
    // Centres a panel currentWidth wide when the view is wider, otherwise fills the width.
    // Example: width 1080, halfWidth 540 and currentWidth 200 give left 440 and right 640.
    if (width > currentWidth) {
      left = halfWidth - currentWidth / 2
      right = left + currentWidth
    } else {
      left = 0
      right = width
    }

    // Vertical bounds
    val top: Int
    val bottom: Int
    // The vertical axis follows the same rule, and successAreaTop always tracks the panel top.
    if (height > currentHeight) {
      successAreaTop = halfHeight - currentHeight / 2
      top = successAreaTop
      bottom = top + currentHeight
    } else {
      top = 0
      successAreaTop = top
      bottom = height
    }

    bounds[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
  }

  private fun updateSpinnerBounds(factor: Float) {
    // Example: circleDiameter 48 at factor 0.5 gives a half-size of 12, so the spinner is a
    // 24-pixel square centred in the view.
    val bounds = (circleDiameter * factor).toInt() / 2
    spinner?.setBounds(
      halfWidth - bounds,
      halfHeight - bounds,
      halfWidth + bounds,
      halfHeight + bounds
    )
  }

  private fun updateSpinnerVisibility() {
    // The spinner runs only while SHOWING, attached, with its window visible and the view shown;
    // any change among these passes through here.
    spinner?.setVisible(
      status == SHOWING && attached && windowVisibility == VISIBLE && isShown,
      false
    )
  }

  /**
   * Cancelling the dismiss animator still triggers its end listener, so onDismissed can still
   * fire.
   */
  fun cancelAnimations() {
    showAnimator?.cancel()
    pulseAnimator?.cancel()
    dismissAnimator?.cancel()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    attached = true
    updateSpinnerVisibility()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    attached = false
    updateSpinnerVisibility()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // The panel is drawn in every status; in INITIALISING its bounds may still be empty.
    canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)

    when (status) {
      INITIALISING -> {
        // Nothing to draw, initial state
      }
      SHOWING -> {
        spinner?.draw(canvas)
      }
      HIDING, SUCCESS -> {
        textLayout?.let {
          canvas.save()

          // Position text just below the icon, with some spacing
          val iconBottom = bounds.top + contentMargin + contentOffset + mediumGap
          canvas.translate(
            ((width - it.width) / 2).toFloat(),
            iconBottom
          )
          it.draw(canvas)
          canvas.restore()
        }

        // Draw the icon
        icon?.draw(canvas)
      }
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // The centre must be set before the bounds are computed, since every bound is measured from
    // it.
    halfWidth = width / 2
    halfHeight = height / 2

    updateBounds()
    updateSpinnerBounds(ringScale)
    applyIconAnimation(iconScale)
  }

  /**
   * Applies the view alpha, 0 to 255, to the panel, text and icon paints, then leaves the rest to
   * View's own handling.
   */
  override fun onSetAlpha(alpha: Int): Boolean {
    backgroundPaint.alpha = alpha
    textPaint.alpha = alpha
    icon?.alpha = alpha
    return super.onSetAlpha(alpha)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Every touch is consumed and reported with the status at that moment.
    listeners.forEach { it.onTouch(status, event) }
    return true
  }

  override fun onVisibilityAggregated(isVisible: Boolean) {
    super.onVisibilityAggregated(isVisible)
    updateSpinnerVisibility()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    return who === spinner || who === icon || super.verifyDrawable(who)
  }

  fun show() {
    // The status is set before updateSpinnerVisibility so the spinner starts; alpha is reset to
    // undo any earlier fade.
    status = SHOWING
    alpha = 1f
    updateSpinnerVisibility()
    listeners.forEach { it.onShow() }

    // The animator keeps ValueAnimator's default duration. Example: at progress 0.5 the panel is
    // half of maxCircleSize on each side, and the spinner is half of circleDiameter.
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.addUpdateListener {
      val progress = animator.animatedValue as Float
      currentWidth = (maxCircleSize * progress).toInt()
      currentHeight = (maxCircleSize * progress).toInt()
      updateBounds()
      ringScale = progress
      updateSpinnerBounds(ringScale)
      invalidate()
    }

    animator.start()
    // Kept so cancelAnimations can stop it.
    showAnimator = animator
  }
}
