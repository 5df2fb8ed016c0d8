package app.compose.draganddrop

import androidx.compose.ui.node.DelegatableNode

/**
 * A convenience interface that combines the [DragAndDropTarget] and [DelegatableNode] APIs.
 */
interface DragAndDropModifierNode : DragAndDropTarget, DelegatableNode
