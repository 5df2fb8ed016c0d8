/*
 * Two callbacks, for guest requested and guest dismissed events.
 */
package app.profile2

interface SignedOutListener {
    fun onGuestRequested()
    fun onGuestDismissed()
}
