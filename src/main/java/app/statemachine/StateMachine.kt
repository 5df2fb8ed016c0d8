package app.statemachine

/**
 * Holds one state at a time, starting from createInitialState. moveTo replaces it only when
 * canMove allows; the state left gets leave(), the state entered notifies its listener.
 */
abstract class StateMachine<S : StateMachine.State> {

    interface State {
        fun notifyListener()
        fun leave() {}
    }

    private var state: S? = null

    protected abstract fun createInitialState(): S

    protected abstract fun canMove(currentState: S, nextState: S): Boolean

    fun currentState(): S = state ?: createInitialState().also { state = it }

    fun moveTo(nextState: S) {
        val current = currentState()
        if (canMove(current, nextState)) {
            current.leave()
            state = nextState
            nextState.notifyListener()
        }
    }
}
