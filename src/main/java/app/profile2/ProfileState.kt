/*
 * Holds the notification count and formats it as badge text: 0 or less gives empty text, 150 gives
 * 99+.
 */
package app.profile2

data class ProfileState(val userNotificationsCount: Int = 0) {

    fun countText(): String {
        return if (userNotificationsCount > 0) {
            if (userNotificationsCount > 99) {
                "99+"
            } else userNotificationsCount.toString()
        } else ""
    }
}
