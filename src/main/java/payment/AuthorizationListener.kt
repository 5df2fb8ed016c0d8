package payment

import ru.cynetro.chitaigorod.util.d3s.D3SView

/**
 * What D3SView reports while it runs a 3DS check: the start, the ACS answer (PaRes for 3DS 1,
 * CRes for 3DS 2), page errors and loading progress.
 */
interface AuthorizationListener {
    fun onAuthorizationStarted(view: D3SView)

    fun onAuthorizationCompleted(md: String, paRes: String?)

    fun onChallengeCompleted(cres: String, threeDSSessionData: String?)

    fun onAuthorizationError(errorCode: Int, description: String, failingUrl: String)

    fun onProgressChanged(progress: Int)
}
