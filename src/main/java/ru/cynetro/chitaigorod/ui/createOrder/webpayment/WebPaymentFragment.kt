/*
 * Runs a web payment page in a WebView that the fragment creates at runtime, and watches the
 * page's navigation to tell when the flow is over. initViews builds the WebView, clears earlier
 * web data and cookies, shows the loading state, and configures the view and its WebViewClient
 * before loading the URL. The client switches the screen between loading and data as pages start
 * and finish. It pops back when a page URL carries an orderId parameter. On a certificate-success
 * URL it passes the parsed id to the activity-scoped view model. The WebView is kept in a field so
 * that onDestroy can release it.
 */
package ru.cynetro.chitaigorod.ui.createOrder.webpayment

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.clearCookies
import app.extensions.clearWebViewData
import app.extensions.destroyWebView
import purchase.BuyGiftCertificateViewModel
import purchase.WebPaymentFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentWebPaymentBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity

class WebPaymentFragment : BaseFragment(R.layout.fragment_web_payment) {

    companion object

    private val _binding by viewBinding(FragmentWebPaymentBinding::bind)
    /**
     * Because this view model is scoped to the activity, the purchase it records outlives this
     * fragment being popped.
     */
    private val viewModel by activityViewModels<BuyGiftCertificateViewModel>()
    private val argsLazy by navArgs<WebPaymentFragmentArgs>()
    /**
     * The field is only set once initViews runs. onDestroy replaces it with whatever
     * destroyWebView returns.
     */
    private var webView: WebView? = null

    /**
     * The URL is read on first access, which is the loadUrl call at the end of initViews, when the
     * navigation arguments are available.
     */
    private val url: String by lazy { resolveUrl() }

    private fun resolveUrl(): String {
        return argsLazy.paymentUrl
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    override fun initViews() {
        with(_binding) {
            toolbar?.setNavigationOnClickListener { navigateBack(it) }
            // The WebView is built in a ContextThemeWrapper so that it uses
            // R.style.Theme_WebPayment instead of the activity's theme.
            val wv = WebView(ContextThemeWrapper(requireContext(), R.style.Theme_WebPayment))
            webView = wv
            container?.addView(wv)
            // Both clear calls run before loadUrl, so they happen before the first page request.
            clearWebViewData(wv)
            clearCookies()
            stateFlipper?.showLoading()

            with(wv.settings) {
                loadWithOverviewMode = true
                useWideViewPort = false
                builtInZoomControls = false
                setSupportZoom(true)
                javaScriptEnabled = true
            }
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Both shouldOverrideUrlLoading overloads return isUrlBlocked(), which is false, so
            // the WebView loads every URL itself.
            wv.webViewClient = object : WebViewClient() {
                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return isUrlBlocked()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    stateFlipper?.showData()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // A null or blank URL gives a null uri. That makes the check below false, so
                    // the loading state is shown.
                    val uri = url?.takeIf { it.isNotBlank() }?.toUri()

                    // A page carrying an orderId parameter means the payment flow is over
                    val shouldNavigateBackToDetail =
                        uri?.queryParameterNames?.contains("orderId") == true

                    // For example, a URL ending in "?orderId=15" contains the parameter, so the
                    // screen pops back; a URL with no query goes to loading.
                    if (shouldNavigateBackToDetail) {
                        findNavController().popBackStack()
                    } else {
                        stateFlipper?.showLoading()
                    }
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // On the certificate success page, hand the certificate id over to the view model
                    request?.url?.toString()?.let { url ->
                        if (url.contains("/certificate/succeed", ignoreCase = true)) {
                            // For example, "…/certificate/succeed?id=42" buys certificate 42 and
                            // vibrates, while "id=abc" parses to null and does nothing. The match
                            // ignores case and can appear anywhere in the URL, and only this
                            // overload checks it.
                            Uri.parse(request.url.toString()).getQueryParameter("id")?.let {
                                val certId = it.toIntOrNull()
                                if (certId != null) {
                                    viewModel.buyGiftCertificate(certId)
                                    (activity as MainActivity).vibrate()
                                }
                            }
                        }
                    }
                    return isUrlBlocked()
                }

                private fun isUrlBlocked(): Boolean {
                    return false
                }
            }
            wv.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // Releases the WebView before the fragment's own teardown.
        webView = destroyWebView(webView)
        super.onDestroy()
    }

    /**
     * Each call pops the back stack as a side effect and then returns true.
     */
    override fun isEnabled(): Boolean {
        findNavController().popBackStack()
        return true
    }
}
