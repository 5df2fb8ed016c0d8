/*
 * Springs an offset animatable to a target position at stiffness 400, suspending the calling
 * coroutine until the animation completes or is cancelled.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset

internal suspend fun PlacementAnimation(
    animatable: Animatable<IntOffset, AnimationVector2D>,
    targetOffset: IntOffset
) {
    animatable.animateTo(
        targetValue = targetOffset,
        animationSpec = spring(
            stiffness = 400f
        )
    )
}
