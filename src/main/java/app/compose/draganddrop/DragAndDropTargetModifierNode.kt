package app.compose.draganddrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.traverseChildren
import androidx.compose.ui.node.traverseDescendants

/**
 * A [DragAndDropTarget] that traverses its descendants for [DragAndDropModifierNode]s that register themselves as an actual [DragAndDropTarget].
 */
class DragAndDropTargetModifierNode(
    private val onDragAndDropStart: (DragAndDropEvent) -> DragAndDropTarget?
) : Modifier.Node(), DragAndDropModifierNode, TraversableNode {


    /**
     * A private key object means traversal visits only nodes of this class.
     */
    private val traversalKey = TraversalKey
    /**
     * The registered child under the pointer, or null while this node handles the drag itself.
     */
    private var currentTarget: DragAndDropModifierNode? = null
    /**
     * The target returned by onDragAndDropStart. It must be null before a session starts.
     */
    private var selfTarget: DragAndDropTarget? = null

    override val traverseKey: Any
        get() = traversalKey

    override fun onDrop(event: DragAndDropEvent): Boolean {
        // A current target takes the drop, otherwise the self target does.
        return if (currentTarget != null) {
            currentTarget!!.onDrop(event)
        } else {
            // With no target at all, the drop is declined.
            selfTarget?.onDrop(event) ?: false
        }
    }

    /**
     * A self target takes enter events in place of the current child; exit goes to whichever holds the drag.
     */
    override fun onExited(event: DragAndDropEvent) {
        if (currentTarget != null)
            currentTarget?.onExited(event)
        else
            selfTarget?.onExited(event)
        currentTarget = null
    }

    override fun onMoved(event: DragAndDropEvent) {

        var candidateTarget: DragAndDropModifierNode? = null

        // If we have a target that encompasses the event's position, then let it continue to be the target.
        if (currentTarget != null && currentTarget!!.isPositionInside(event.positionInRoot())) {
            // Keeping the current target while the pointer stays inside avoids a traversal on
            // every move. It also keeps the target stable when registered nodes overlap.
            candidateTarget = currentTarget
        } else if (!isAttached) {
            // no op
        } else {
            // We don't currently have a candidate, or our current candidate isn't the target. So traverse and find
            // another best candidate.
            traverseDescendants(traversalKey) {
                if (it is DragAndDropModifierNode) {
                    // Only nodes registered in startDragSession can be picked. The first one in
                    // traversal order that contains the position wins.
                    val registeredTarget = requireOwner().dragAndDropManager.hasTarget(it)
                    if (registeredTarget && it.isPositionInside(event.positionInRoot())) {
                        candidateTarget = it
                        TraverseDescendantsAction.CancelTraversal
                    } else {
                        TraverseDescendantsAction.ContinueTraversal
                    }
                } else TraverseDescendantsAction.ContinueTraversal
            }
        }

        if (candidateTarget != null && currentTarget == null) {
            // The self target hands the event over to the new target
            selfTarget?.onDragEnd(event)
            // There's a new target and we don't have one. Notify it entered.
            candidateTarget!!.notifyEntered(event)
        } else if (candidateTarget == null && currentTarget != null) {
            // We have a current target and no new candidate so notify exited.
            currentTarget?.onDragEnd(event)
            // Set the event to this dispatcher's target
            selfTarget?.notifyEntered(event)
        } else if (candidateTarget == currentTarget) {
            // the candidate should be the new stable target so just dispatch the onMove signature.
            if (candidateTarget != null) {
                candidateTarget!!.onMoved(event)
            } else {
                selfTarget?.onMoved(event)
            }
        } else {
            // The new candidate target has changed. Notify as such.
            currentTarget?.onDragEnd(event)
            candidateTarget?.notifyEntered(event)
        }

        // Assigned only after dispatch, so the branches above can compare the old and new targets.
        currentTarget = candidateTarget
    }

    /**
     * Clears session state so a reused node passes the null check in startDragSession.
     */
    override fun onReset() {
        selfTarget = null
        currentTarget = null
    }

    override fun onEnded(event: DragAndDropEvent) {
        if (!isAttached) return
        // Every child gets onEnded whether or not it joined the session. Returning true keeps
        // traversal going.
        traverseChildren {
            it.onEnded(event)
            true
        }
        selfTarget?.onEnded(event)
        // Clearing selfTarget lets the next startDragSession pass its check.
        selfTarget = null
        currentTarget = null
    }

    override fun onEntered(event: DragAndDropEvent) {
        if (selfTarget == null)
            currentTarget?.onEntered(event)
        else
            selfTarget?.onEntered(event)
    }

    override fun onDragEnd(event: DragAndDropEvent) {
        // Always dispatch to all drag end with the event.
        selfTarget?.onDragEnd(event)
        currentTarget?.onDragEnd(event)
        // With no current target, the next onMoved treats any candidate as newly entered.
        currentTarget = null
    }

    /**
     * Starts a drag and drop session, notifying the self [DragAndDropTarget], as well as any child [DragAndDropTarget]s
     * and adding any valid [DragAndDropTarget]s to the manager.
     *
     * @return true if either a self [DragAndDropTarget] is returned from the [onDragAndDropStart] lambda, or if
     * a child [DragAndDropTarget] returns true from its own [startDragSession]. Otherwise, return false.
     */
    fun startDragSession(startEvent: DragAndDropEvent): Boolean {

        // If the modifier isn't attached anymore, don't start the session.
        if (!isAttached) return false

        // The previous session should end before starting a new one.
        if (selfTarget != null) throw IllegalStateException(
            "DragAndDropTarget self reference must be null at the start of a drag and drop session"
        )

        // A null result means this node does not take part itself, but its children still may.
        selfTarget = onDragAndDropStart(startEvent)
        var isSessionStarted = false

        traverseChildren {
            // Each child starts its own nested children, so the whole tree is reached recursively.
            val childTargetStartedSession = it.startDragSession(startEvent)
            // Only children that started a session are registered, so hasTarget rejects the rest
            // during onMoved.
            if (childTargetStartedSession) requireOwner().dragAndDropManager.addTarget(it)
            // The child call runs before the OR, so every child starts even after one has already
            // succeeded.
            isSessionStarted = isSessionStarted || childTargetStartedSession
            true
        }
        return isSessionStarted || selfTarget != null
    }

    companion object {
        /**
         * Gives a key identity that no other class can reuse.
         */
        private object TraversalKey
    }
}
