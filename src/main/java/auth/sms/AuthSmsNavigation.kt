/*
 * Lists the three screens the SMS code view model can send the user to.
 */
package auth.sms

sealed class AuthSmsNavigation {
    object NavigateBack : AuthSmsNavigation()
    object NavigateToSignUp : AuthSmsNavigation()
    object NavigateToAuth : AuthSmsNavigation()
}
