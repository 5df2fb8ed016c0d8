/*
 * Receives each screen change as the screen left and the screen entered.
 */
package analytics2

interface NavigationSubscriber {
    fun onNavigate(refererScreen: String, currentScreen: String)
}
