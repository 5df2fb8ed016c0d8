/*
 * Inflates the sales onboarding layout; its onStepShown override does nothing.
 */
package ru.cynetro.chitaigorod.ui.onboarding.optional

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class OnboardingSalesFragment : BaseFragment(R.layout.fragment_onboarding_sales) {

    override fun onStepShown() {

    }

}
