/*
 * Contract for session subscribers: an enabled flag, a subscriber type, and a callback that
 * receives the new session's id.
 */
package app.session

interface SessionController {
    fun isEnabled(): Boolean
    fun getSubscriberType(): SubscriberType
    fun onSessionStarted(sessionDetails: SessionDetails)

    enum class SubscriberType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)
}
