/*
 * Closed set of navigation events: back, forward, or to sign-in.
 */
package app.signup

sealed class NavigationEvent {
    object Back : NavigationEvent()
    object Forward : NavigationEvent()
    object SignIn : NavigationEvent()
}
