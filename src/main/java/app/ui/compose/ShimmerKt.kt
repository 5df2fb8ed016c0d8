/*
 * Layout effect modifiers: placement animation, scroll direction detection for lazy lists and
 * grids, and a pulsing background. The two scroll helpers share the same logic, each keeping the
 * last seen first visible index and offset and comparing new values against them. The shimmer
 * fades a background colour between full and half opacity without end.
 */
package app.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * Wrapped in composed so each modified element gets its own remembered animation state.
 */
fun Modifier.animatePlacement(): Modifier = composed {
    with(PlacementModifier) { createPlacementModifier() }
}

@Composable
fun LazyListState.isScrollingUpLazy(): Boolean {
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            // A change of first visible item decides alone: moving from index 5 to 3 counts as
            // upward, 3 to 5 does not.
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                // On the same item a smaller or equal offset counts as upward, so an idle list
                // reports true.
                previousScrollOffset >= firstVisibleItemScrollOffset
            }.also {
                // Stored after each evaluation so the next read compares against this one.
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}

@Composable
fun LazyGridState.isScrollingUpGrid(): Boolean {
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                previousScrollOffset >= firstVisibleItemScrollOffset
            }.also {
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}

fun Modifier.shimmerEffect(color: Color): Modifier = composed {
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "ShimmerEffect")
    // Alpha goes from 1 to 0.5 over 600 ms, then reverses, so one full pulse lasts 1.2 seconds.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse
        ), label = "ShimmerEffect"
    )
    this
        .background(
            color = color.copy(alpha = alpha)
        )
        .onGloballyPositioned { size = it.size }
}
