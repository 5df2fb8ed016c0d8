/*
 * Shows an onboarding page whose shop count counts up from 1 to 500 whenever onStepShown is
 * called.
 */
package ru.cynetro.chitaigorod.ui.onboarding.optional

import android.animation.ValueAnimator
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.databinding.FragmentOnboardingShopMapBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class OnboardingSellaRioFragment : BaseFragment(R.layout.fragment_onboarding_shop_map) {

    companion object

    /**
     * Bound to the fragment view, so it is only usable while that view exists.
     */
    private val _binding by viewBinding(FragmentOnboardingShopMapBinding::bind)

    override fun onStepShown() {
        animateCounter(1, 500, _binding.tvMapPinsShopsCount)
    }

    // Counts the text view up from [from] to [to], appending the "plus" suffix once the end value is reached
    fun animateCounter(from: Int, to: Int, textview: TextView) {
        val valueAnimator = ValueAnimator.ofInt(from, to)
        // The whole count runs in 200 ms, so many values are skipped between frames.
        valueAnimator.duration = 200L
        valueAnimator.addUpdateListener {
            textview.text = it.animatedValue.toString()
            // Only the last frame equals to, so the suffix overwrites the plain number once.
            if(it.animatedValue == to){
                textview.text = "${it.animatedValue}${resources.getString(R.string.onboarding_plus)}"
            }
        }
        valueAnimator.start()
    }
}
