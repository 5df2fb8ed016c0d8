/*
 * Wraps actionAuthFragmentToAuthGetSMSCode in a companion factory, so callers build the SMS-code
 * step's directions from phone, auth response, main-screen flag and deeplink.
 */
package ru.cynetro.chitaigorod.ui.auth

import androidx.navigation.NavDirections
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse

class AuthScreen {
    companion object Factory {
        fun create(
            phoneNumber: String,
            authInfo: AuthIssuesResponse,
            shouldShowMain: Boolean,
            deeplinkUrl: String?
        ): NavDirections =
            AppNavDirections.actionAuthFragmentToAuthGetSMSCode(phoneNumber, authInfo, shouldShowMain, deeplinkUrl)
    }
}
