/*
 * Makes a layout node glide to a new position instead of jumping when its place in the parent
 * changes. The placed callback stores the rounded parent position as the target, and the offset
 * block, run at placement, keeps a lazily created animatable moving toward that target. The node
 * is shifted by the animated position minus the target, so it is drawn where the animation
 * currently is while layout already holds it at the target. Both states are remembered per call
 * site and shared by the two blocks.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal object PlacementModifier {
    @Composable
    fun Modifier.createPlacementModifier(): Modifier {
        val scope = rememberCoroutineScope()
        val animatableState = remember {
            mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null)
        }
        val targetOffsetState = remember {
            mutableStateOf(IntOffset.Zero)
        }
        return this
            .onPlaced {
                // Parent coordinates are rounded to whole pixels, so 10.6 becomes 11.
                val position = it.positionInParent()
                targetOffsetState.value = IntOffset(position.x.roundToInt(), position.y.roundToInt())
            }
            .offset {
                computeOffset(scope, animatableState, targetOffsetState)
            }
    }

    private fun Density.computeOffset(
        scope: CoroutineScope,
        animatableState: MutableState<Animatable<IntOffset, AnimationVector2D>?>,
        targetOffsetState: MutableState<IntOffset>
    ): IntOffset {
        // Created at whatever target is held when first read, so it starts with no visual shift.
        val animatable = animatableState.value ?: Animatable(targetOffsetState.value, IntOffset.VectorConverter).also {
            animatableState.value = it
        }
        // A new spring starts only when the target differs from the one the animatable already
        // heads for; a move from (0,0) to (100,0) gives an offset of (-100,0) that shrinks to
        // zero.
        if (animatable.targetValue != targetOffsetState.value) {
            scope.launch {
                // The target is read when the coroutine runs, so the latest placement is used.
                PlacementAnimation(animatable, targetOffsetState.value)
            }
        }
        return animatableState.value?.value?.let { animatedOffset ->
            val targetOffset = targetOffsetState.value
            IntOffset(
                animatedOffset.x - targetOffset.x,
                animatedOffset.y - targetOffset.y
            )
        } ?: IntOffset.Zero
    }
}
