/*
 * Reads a drag event's position from the wrapped Android drag event's x and y.
 */
package app.compose.draganddrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset

fun DragAndDropEvent.positionInRoot(): Offset = toAndroidDragEvent().run { Offset(x, y) }
