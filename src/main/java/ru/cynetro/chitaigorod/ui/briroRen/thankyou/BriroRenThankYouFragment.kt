/*
 * Shows the closing thank-you screen. The toolbar arrow, the action button and isEnabled each
 * navigate back to the landing screen through ThankYouDirections. initViews also starts the frame
 * animation set as the image's background and posts its stop one second later on a Handler.
 */
package ru.cynetro.chitaigorod.ui.briroRen.thankyou

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentBookwatchThankyouBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class BriroRenThankYouFragment : BaseFragment(R.layout.fragment_briroren_thankyou) {

    private val _binding by viewBinding(FragmentBookwatchThankyouBinding::bind)

    private lateinit var eyesAnimation: AnimationDrawable

    override fun initViews() {
        with(_binding.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_left)
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }

        _binding.actionButton.setOnClickListener {
            onCloseClick(it)
        }

        val eyesImageView = _binding.imageView
        eyesImageView.setBackgroundResource(R.drawable.animate_eyes_list)
        // The cast holds only while animate_eyes_list is an animation-list drawable. eyesAnimation
        // is lateinit, so it must be set here before the delayed stop runs.
        eyesAnimation = eyesImageView.background as AnimationDrawable
        eyesAnimation.start()
        Handler().postDelayed(
            {
                stopEyesAnimation()
            },
            1000L
        )
    }

    private fun onNavigationClick(view: View) {
        navigateToPath(ThankYouDirections.thankYouAction())
    }

    private fun onCloseClick(view: View) {
        navigateToPath(ThankYouDirections.thankYouAction())
    }

    private fun stopEyesAnimation() {
        eyesAnimation.stop()
    }

    override fun isEnabled(): Boolean {
        navigateToPath(ThankYouDirections.thankYouAction())
        return true
    }
}
