/*
 * Turns each AuthState into a SignInFlowState that carries the matching listener and asks the
 * StateMachine to move there. The current state's canTransitionTo decides whether a move is
 * allowed, and reload re-notifies the current state's listener.
 */
package app.profile2

import app.repository.AuthState
import app.statemachine.StateMachine

class SignInStatePresenter(
    private val onMovedToSignedInListener: SignedInListener,
    private val onMovedToUnsignedInListener: SignedOutListener
) : StateMachine<SignInFlowState>() {

    private var signInState: AuthState? = null

    fun reload() {
        currentState().notifyListener()
    }

    override fun createInitialState(): SignInFlowState {
        return SignInFlowState.Initial()
    }

    override fun canMove(currentState: SignInFlowState, nextState: SignInFlowState): Boolean {
        return currentState.canTransitionTo(nextState)
    }

    /**
     * Any UserState becomes SignedIn with its user and Anonymous becomes SignedOut; the AuthState
     * is stored before moveTo, even when canMove refuses the move.
     */
    fun updateSignInState(signInState: AuthState) {
        this.signInState = signInState

        val state = when (signInState) {
            is AuthState.UserState -> {
                SignInFlowState.SignedIn(onMovedToSignedInListener, signInState.user)
            }
            is AuthState.Anonymous -> {
                SignInFlowState.SignedOut(onMovedToUnsignedInListener)
            }
        }
        moveTo(state)
    }
}
