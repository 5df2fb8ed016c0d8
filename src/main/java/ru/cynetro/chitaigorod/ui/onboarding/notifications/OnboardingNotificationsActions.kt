/*
 * Builds the argument-free navigation direction that leaves notification onboarding, shared by the
 * skip link, the permission result and a successful save.
 */
package ru.cynetro.chitaigorod.ui.onboarding.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class OnboardingNotificationsActions private constructor() {
    companion object {
        fun create(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigation_onboarding_notifications_to_navigation_explore)
    }
}
