package app.compose.draganddrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates

/**
 * A detached node, or one that is not laid out, never contains the position.
 */
fun DragAndDropModifierNode.isPositionInside(position: Offset): Boolean =
    isPositionWithinBounds(position)

/** Dispatch enter drag event to this [DragAndDropTarget], immediately followed by a move. **/
fun DragAndDropTarget.notifyEntered(event: DragAndDropEvent) = dispatchEnterAndMove(event)

/** Checks if the [position] in the root is within this node's layout bounds. */
private fun DragAndDropModifierNode.isPositionWithinBounds(position: Offset): Boolean {
    // The layout node is read only from an attached node.
    if (!node.isAttached) return false
    val layoutCoordinates = requireLayoutCoordinates()
    if (!layoutCoordinates.isAttached) return false
    val (width, height) = layoutCoordinates.size
    // Bounds are taken in root coordinates to match the position from positionInRoot.
    val bounds = layoutCoordinates.positionInRoot().run {
        val topLeft = x
        val top = y
        Rect(
            left = topLeft,
            top = top,
            right = topLeft + width,
            bottom = top + height
        )
    }
    val (x, y) = position
    // The ranges are inclusive, so points on the edges count. With width 100 at left 0, x = 100 is
    // inside.
    return x in bounds.left..bounds.right &&
        y in bounds.top..bounds.bottom
}

/** Dispatch enter and move drag events to this [DragAndDropTarget]. */
private fun DragAndDropTarget.dispatchEnterAndMove(event: DragAndDropEvent) {
    // Enter comes before move, so the target learns of the session before its first position.
    onEntered(event)
    onMoved(event)
}
