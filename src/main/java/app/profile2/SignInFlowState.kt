package app.profile2

import app.statemachine.StateMachine
import ru.cynetro.chitaigorod.data.model.User

/**
 * The profile tab's sign-in states. A move goes to any state other than the current one, so the
 * same user signed in twice notifies once (reload notifies again).
 */
sealed class SignInFlowState : StateMachine.State {

    fun canTransitionTo(nextState: SignInFlowState): Boolean = nextState != this

    class Initial : SignInFlowState() {
        override fun notifyListener() {}
    }

    data class SignedIn(private val listener: SignedInListener, val user: User) : SignInFlowState() {
        override fun notifyListener() = listener.onSignedIn(user)
        override fun leave() = listener.onSignedOut()
    }

    data class SignedOut(private val listener: SignedOutListener) : SignInFlowState() {
        override fun notifyListener() = listener.onGuestRequested()
        override fun leave() = listener.onGuestDismissed()
    }
}
