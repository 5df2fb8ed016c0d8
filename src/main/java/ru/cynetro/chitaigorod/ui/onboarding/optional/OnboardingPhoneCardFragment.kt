/*
 * Inflates the phone card onboarding layout; its onStepShown override does nothing.
 */
package ru.cynetro.chitaigorod.ui.onboarding.optional

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class OnboardingPhoneCardFragment : BaseFragment(R.layout.fragment_onboarding_phone_card) {

    override fun onStepShown() {

    }

}
