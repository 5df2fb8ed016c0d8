package app.compose.draganddrop

import androidx.compose.ui.draganddrop.DragAndDropEvent

/**
 * Receives the events of a drag and drop session.
 */
interface DragAndDropTarget {
    /**
     * Only onDrop must be implemented. Its result is passed back up as whether the drop was taken.
     */
    fun onDrop(event: DragAndDropEvent): Boolean

    fun onEntered(event: DragAndDropEvent) {}

    fun onExited(event: DragAndDropEvent) {}

    fun onMoved(event: DragAndDropEvent) {}

    fun onEnded(event: DragAndDropEvent) {}

    /**
     * Sent when a session moves away from this target to another one, unlike onEnded, which closes
     * the session.
     */
    fun onDragEnd(event: DragAndDropEvent) {}
}
