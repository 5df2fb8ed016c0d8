/*
 * Builds the navigation action into the auth flow by passing shouldShowMain and deeplinkUrl
 * straight to AppNavDirections.authAction. The defaults of true and an empty string let callers
 * omit either argument.
 */
package ru.cynetro.chitaigorod.ui.onboarding.signIn

import androidx.navigation.NavDirections
import app.inject.AppNavDirections

object AuthRoutes {
    val factory = Factory

    object Factory {
        fun createRoute(
            shouldShowMain: Boolean = true,
            deeplinkUrl: String = ""
        ): NavDirections = AppNavDirections.authAction(
            shouldShowMain = shouldShowMain,
            deeplinkUrl = deeplinkUrl
        )
    }
}
