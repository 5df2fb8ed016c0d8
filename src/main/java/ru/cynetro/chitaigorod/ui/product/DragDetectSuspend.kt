/*
 * Listens for taps in a pointer input scope and calls onDismiss with false when a tap lands left
 * of the threshold.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragDetectSuspend(
    private val threshold: Float,
    private val onDismiss: (Boolean) -> Unit,
) {

    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { offset ->
            checkDragThreshold(threshold, onDismiss, offset)
        })
    }

    private fun checkDragThreshold(threshold: Float, onDismiss: (Boolean) -> Unit, drag: Offset) {
        // For example, with threshold 50, a tap at x 10 reports false, and a tap at x 50 or more
        // reports nothing.
        if (drag.x < threshold) {
            onDismiss(false)
        }
    }
}
