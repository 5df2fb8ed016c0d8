/*
 * Builds navigation directions for the sign-up screen by passing each call on to AppNavDirections.
 */
package ru.cynetro.chitaigorod.ui.signUp

import androidx.navigation.NavDirections
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

class SignUpDirections {
    companion object {
        fun actionToStaticPage(staticPageType: StaticPageType, staticPage: StaticPage? = null): NavDirections = AppNavDirections.toStaticPageAction(staticPageType, staticPage)
        /**
         * Defaults to an empty deeplinkUrl rather than null and to a buttonText of 0. Both are
         * passed through unchanged.
         */
        fun actionToAlert(title: String, descr: String? = null, buttonText: Int = 0, shouldShowMain: Boolean = true, deeplinkUrl: String? = ""): NavDirections =
            AppNavDirections.toLoyaltyRegistrationSuccessAction(title, descr, buttonText, shouldShowMain, deeplinkUrl)
    }
}
