/*
 * Follows a horizontal drag in a shared float state and decides on release whether to dismiss.
 * Each horizontal delta moves the offset, clamped to plus or minus threshold. When the drag ends,
 * onDismiss(true) fires once the offset has reached 30% of threshold in either direction, and then
 * the offset resets.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

internal class SwipeDismissSuspend(
    private val threshold: Float,
    private val onDismiss: (Boolean) -> Unit,
    private val offsetState: MutableFloatState,
) {

    suspend fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(
            onDragEnd = { settleOffset(threshold, onDismiss, offsetState) },
            onDrag = { change, dragAmount -> applyDragDelta(threshold, offsetState, change, dragAmount) },
        )
    }

    private fun settleOffset(limit: Float, onDismiss: (Boolean) -> Unit, state: MutableFloatState) {
        val offsetValue = state.floatValue
        // Dismisses once the drag has covered at least 30% of the limit.
        if (!(abs(offsetValue / limit) < 0.3)) {
            onDismiss(true)
        }
        // The reset runs whether or not dismissal fired, so the next drag starts from zero.
        state.floatValue = 0f
    }

    private fun applyDragDelta(limit: Float, state: MutableFloatState, change: PointerInputChange, drag: Offset) {
        change.consume()

        // A zero horizontal delta, as in a purely vertical drag, leaves the offset unchanged.
        when {
            drag.x < 0 -> {
                val newValue = state.floatValue + drag.x
                // For example, with threshold 200, an offset of -190 plus a drag of -30 gives
                // -220, which is clamped to -200.
                val coercedOffset = newValue.coerceIn(-limit, limit)
                state.floatValue = coercedOffset
            }
            drag.x > 0 -> {
                val newValue = state.floatValue + drag.x
                val coercedOffset = newValue.coerceIn(-limit, limit)
                state.floatValue = coercedOffset
            }
        }
    }
}
