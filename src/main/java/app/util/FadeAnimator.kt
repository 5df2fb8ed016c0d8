/*
 * Pulses a view's alpha forever, optionally delayed by list position so that items fade out of
 * phase.
 */
package app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator

object FadeAnimator {

  fun startPulse(view: View, delay: Long, duration: Long, fadeMin: Float, fadeMax: Float) {
    // Starts at the midpoint and swings through one full sine cycle per duration. With fadeMin 0.4
    // and fadeMax 1, alpha moves 0.7→1.0→0.7→0.4→0.7.
    val animator: Animation = AlphaAnimation((fadeMin + fadeMax) / 2, fadeMax).apply {
      this.duration = duration
      interpolator = CycleInterpolator(1f)
      repeatMode = Animation.RESTART
      repeatCount = Animation.INFINITE
    }

    if (delay == 0L) {
      view.startAnimation(animator)
    } else {
      // The animation is attached rather than started, so it begins on the first draw after
      // startTime.
      animator.startTime = AnimationUtils.currentAnimationTimeMillis() + delay
      view.animation = animator
    }
  }

  fun startStaggered(view: View, position: Int, duration: Long = 1000, positionedDelay: Long = 80, fadeMin: Float = 0.4f, fadeMax: Float = 1f) {
    // Position 3 with the default 80 ms gives a 240 ms delay.
    val delay = position * positionedDelay
    startPulse(
      view = view,
      delay = delay,
      duration = duration,
      fadeMin = fadeMin,
      fadeMax = fadeMax
    )
  }

  fun startStaggeredAll(views: Iterable<View>, positionedDelay: Long = 80) {
    views.forEachIndexed { i, view -> startStaggered(view, i, positionedDelay = positionedDelay) }
  }

}
