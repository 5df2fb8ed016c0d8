/*
 * Closed state set: Anonymous holds no user, while both UserState subclasses expose a User through
 * the shared user property.
 */
package app.repository

import ru.cynetro.chitaigorod.data.model.User

sealed class AuthState {
    class Anonymous : AuthState()

    open class UserState(open val user: User) : AuthState()
    class ActiveUser(override val user: User) : UserState(user)
    class ProfileUser(override val user: User) : UserState(user)
}
