/*
 * Two callbacks: one receives the signed-in user, one signals sign-out.
 */
package app.profile2

import ru.cynetro.chitaigorod.data.model.User

interface SignedInListener {
    fun onSignedIn(user: User)
    fun onSignedOut()
}
