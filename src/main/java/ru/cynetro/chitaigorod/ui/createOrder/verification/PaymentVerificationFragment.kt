/*
 * Shows a payment verification page in a D3SView and moves to the thank-you screen once the view
 * reports that authorization is complete. initViews sets the view's web settings, registers the
 * fragment as its AuthorizationListener, and then posts a challenge built from the navigation
 * arguments. The view reports back through the listener callbacks below. A window-insets listener
 * keeps the view clear of the system bars.
 */
package ru.cynetro.chitaigorod.ui.createOrder.verification

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.empty
import app.inject.AppNavDirections
import payment.AuthorizationListener
import payment.PaymentVerificationFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentPaymentVerificationBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.util.d3s.D3SView

class PaymentVerificationFragment : BaseFragment(R.layout.fragment_payment_verification), AuthorizationListener {

    /**
     * Despite its name, this holds the navigation arguments rather than a ViewModel. Both the
     * posted challenge and the thank-you navigation read their values from it.
     */
    private val viewModel by navArgs<PaymentVerificationFragmentArgs>()
    private val _binding by viewBinding(FragmentPaymentVerificationBinding::bind)

    override fun initViews() {
        with(_binding) {
            // The top system-bar inset becomes the D3SView's top margin, so the page starts below
            // the status bar instead of underneath it.
            setWindowInsetsListener { insetSpacing ->
                d3sView.applyTopMargin(insetSpacing)
            }
            with(d3sView) {
                // The listener is set before postChallenge runs, so callbacks for the posted page
                // reach this fragment.
                setAuthorizationListener(this@PaymentVerificationFragment)
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.allowContentAccess = true
                // HTTP sub-resources requested from an HTTPS page are blocked, not loaded.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // Only acsUrl, paReq and termUrl come from the arguments; the other three
                // positions are passed null or String.empty().
                postChallenge(
                    viewModel.acsUrl,
                    null,
                    String.empty(),
                    viewModel.paReq,
                    null,
                    viewModel.termUrl
                )
            }
        }
    }

    // Hands the root's top system-bar inset to the block each time insets are applied.
    private fun FragmentPaymentVerificationBinding.setWindowInsetsListener(block: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            block(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned as they are, not consumed, so child views still receive
            // them.
            insets
        }
    }

    /**
     * This assumes the view's layoutParams are MarginLayoutParams; any other type makes the cast
     * throw. Assigning them back on the next lines triggers a new layout, so the margin takes
     * effect.
     */
    private fun View.applyTopMargin(topMargin: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = topMargin
            layoutParams = this
        }
    }

    override fun onChallengeCompleted(cres: String, threeDSSessionData: String?) {
    }

    override fun onAuthorizationError(errorCode: Int, description: String, failingUrl: String) {
        Log.d("Payment view", "Web page error")
    }

    override fun onProgressChanged(progress: Int) {
        Log.d("Payment view", "Progress changed")
    }

    override fun onAuthorizationCompleted(md: String, paRes: String?) {
        Log.d("Payment view", "Auth completed")
        // D3SView reports from its page-scanning thread; navigation runs on the main thread
        activity?.runOnUiThread {
            // Only order fields from the arguments are passed on; md and paRes are not used.
            navigate(
                AppNavDirections.toThankYouAction(
                    orderId = viewModel.orderId,
                    deliveryDate = viewModel.deliveryDate,
                    flocktoryBanner = viewModel.flocktoryBanner,
                    webPaymentUrl = "",
                    paymentTypeName = null,
                    isBookAsGift = viewModel.isBookAsGift
                )
            )
        }
    }

    /**
     * This is the first callback for the posted page, so the loading spinner is hidden here.
     */
    override fun onAuthorizationStarted(view: D3SView) {
        with(_binding) {
            progressBar.isVisible = false
        }
        Log.d("Payment view", "Auth started")
    }
}
