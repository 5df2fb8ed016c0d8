package ru.cynetro.chitaigorod.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class OnboardingFragmentDirections private constructor() {

    companion object {
        fun actionNotificationsEnabled(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_onboardingLocationFragment)

        fun actionNotificationsDisabled(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_onboardingNotificationsFragment)
    }
}
