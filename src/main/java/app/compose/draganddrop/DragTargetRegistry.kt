package app.compose.draganddrop

/**
 * Keeps track of the [DragAndDropModifierNode]s that take part in a drag and drop session.
 */
interface DragTargetRegistry {
    /**
     * Called for each child that started a session. hasTarget then limits which nodes onMoved may
     * pick.
     */
    fun addTarget(node: DragAndDropModifierNode)
    fun hasTarget(node: DragAndDropModifierNode): Boolean
}
