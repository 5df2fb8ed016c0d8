/*
 * Shows a Compose screen with a WebView that renders an HTML form taken from the navigation
 * arguments, and reports the outcome of the card authentication as a fragment result under KEY.
 * The form string is loaded into the WebView once. PaymentWebViewClient then checks each finished
 * page: when the URL contains the authentication path, it reads the page HTML through JavaScript
 * and looks for the success marker. On success or failure it calls onSuccess or onError from
 * renderScreen, which post a CloudPaymentWebViewResult on the activity's fragment manager and pop
 * the back stack. The close button posts Cancel the same way.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import android.content.Context
import android.os.Parcelable
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.payment.card.CloudPaymentWebViewFragmentArgs
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.topbar.CloseTopBar

/**
 * Экран для проведения 3DS аутентификации при оплате заказа банковской картой.
 *
 * Содержит WebView, загружающий html-форму аутентификации QuasaVia.
 * Перехватывает результат аутентификации через JS-парсинг контента страницы.
 *
 * Результат передаётся в [androidx.fragment.app.FragmentResultListener] с ключом
 * [KEY] и результатом, тип которого [CloudPaymentWebViewResult].
 */
class CloudPaymentWebViewFragment :
    BaseComposableFragment() {

    override val isToolbarShown: Boolean = true

    /**
     * Holds the navigation arguments of this destination; only acvForm, the HTML of the form to
     * render, is read from it.
     */
    private val viewModel: CloudPaymentWebViewFragmentArgs by navArgs()

    /**
     * Set by the first onSuccess or onError call so that a second finished page carrying a result
     * cannot post a result or pop the back stack again.
     */
    private var resultSent = false

    /**
     * Parcelable so it can be put into the result Bundle that listeners receive under KEY.
     */
    sealed interface CloudPaymentWebViewResult : Parcelable {
        @Parcelize
        object Success : CloudPaymentWebViewResult

        @Parcelize
        class Failure(val errorCode: String?) : CloudPaymentWebViewResult

        @Parcelize
        object Cancel : CloudPaymentWebViewResult
    }

    @Composable
    override fun renderScreen() {
        /** Фрагмент закроется автоматически при возникновении ошибки */
        fun onError(errorCode: String?) {
            // The isAdded check matters because requireActivity would throw once the fragment is
            // detached, for example when a page finishes loading after the screen was closed.
            if (!isAdded || resultSent) return
            resultSent = true
            // KEY serves both as the request key and as the Bundle key, so a listener reads the
            // result with the same constant it registered with.
            requireActivity().supportFragmentManager.setFragmentResult(
                KEY,
                bundleOf(KEY to CloudPaymentWebViewResult.Failure(errorCode))
            )
            findNavController().popBackStack()
        }

        /** При успешной оплате, так же закрываем фрагмент */
        fun onSuccess() {
            if (!isAdded || resultSent) return
            resultSent = true
            requireActivity().supportFragmentManager.setFragmentResult(
                KEY,
                bundleOf(KEY to CloudPaymentWebViewResult.Success)
            )
            findNavController().popBackStack()
        }

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CloseTopBar(
                    title = stringResource(R.string.cloud_payment_web_view_header),
                    containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                    iconColor = BaseChGTheme.colorScheme.base400,
                    onClose = {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            KEY,
                            bundleOf(KEY to CloudPaymentWebViewResult.Cancel)
                        )
                        findNavController().popBackStack()
                    }
                )
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            CloudPaymentContent(
                acvForm = viewModel.acvForm,
                modifier = Modifier.padding(paddingValues),
                onPaymentFailure = ::onError,
                onPaymentSuccess = ::onSuccess,
            )
        }
    }

    @Composable
    private fun CloudPaymentContent(
        acvForm: String,
        modifier: Modifier = Modifier,
        onPaymentFailure: (String?) -> Unit,
        onPaymentSuccess: () -> Unit,
    ) {
        // The factory builds the WebView once per composition of this view; the update block runs
        // on each recomposition.
        AndroidView(
            factory = { context ->
                createWebView(
                    context = context,
                    onPaymentSuccess = onPaymentSuccess,
                    onPaymentFailure = onPaymentFailure,
                )
            },
            modifier = modifier.fillMaxSize().imePadding(),
            update = { webView ->
                if (webView.tag != acvForm) {
                    // The tag remembers which form is already loaded. It is null on the first
                    // update, so the form loads then, and it loads again only when acvForm
                    // changes, not on every recomposition.
                    webView.tag = acvForm
                    loadPaymentForm(
                        webView = webView,
                        acvForm = acvForm,
                    )
                }
            },
        )
    }

    /** Создание нам WebView с настройками */
    private fun createWebView(
        context: Context,
        onPaymentSuccess: () -> Unit,
        onPaymentFailure: (String?) -> Unit
    ) = WebView(context).apply {
        // The client receives the success and failure callbacks directly, so the result is
        // reported from the WebView's page callbacks without any state held in the fragment.
        webViewClient = PaymentWebViewClient(onPaymentSuccess, onPaymentFailure)
        settings.apply {
            // JavaScript must be on, both for the form itself and for evaluateJavascript in
            // fetchPageHtml.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = false
            builtInZoomControls = false
            setSupportZoom(true)
        }
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * With a null base URL the page runs as about:blank, so the form has to be complete HTML,
     * since relative links in it cannot resolve.
     */
    private fun loadPaymentForm(
        webView: WebView,
        acvForm: String,
    ) {
        // The form is loaded as `text/html` exactly as given, without URL decoding.
        webView.loadDataWithBaseURL(null, acvForm, "text/html", "UTF-8", null)
    }

    /**
     * WebViewClient для перехвата результата 3DS аутентификации.
     *
     * На странице аутентификации QuasaVia забирает html страницы и ищет в нём
     * признак результата платежа (`success` true/false).
     * При неуспехе из html извлекается текст ошибки `errorMsg`.
     */
    private class PaymentWebViewClient(
        private val onPaymentSuccess: () -> Unit,
        private val onPaymentFailure: (String?) -> Unit,
    ) : WebViewClient() {
        private fun WebView.fetchPageHtml(result: (String) -> Unit) {
            // evaluateJavascript delivers the returned value JSON-encoded, so the HTML arrives
            // wrapped in quotes, with inner quotes and newlines escaped by backslashes.
            val javascript = "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
            evaluateJavascript(javascript) { html -> result(html) }
        }

        /**
         * Проверка успешности аутентификации
         */
        private fun WebView?.handleAuthPage(pageUrl: String?, html: String?) {
            // Оставляем только буквы, чтобы не зависеть от кавычек, пробелов и двоеточий
            val normalizedHtml = html?.filter { it.isLetter() }
            // For example, `"success": true` reduces to successtrue. A page with neither marker is
            // treated as an ordinary page load.
            if (normalizedHtml?.contains("successtrue") == true) {
                onPaymentSuccess()
            } else if (normalizedHtml?.contains("successfalse") == true) {
                onPaymentFailure(extractErrorMessage(html.orEmpty()))
            } else {
                super.onPageFinished(this, pageUrl)
            }
        }

        /**
         * If "errorMsg", a backslash or a pair of single quotes is missing, substring gets an
         * invalid index and throws, so the caller gets null. Example: `errorMsg =
         * 'Declined';\n...` is cut at the first backslash to `errorMsg = 'Declined';`, and the
         * text between the outer quotes gives Declined.
         */
        private fun extractErrorMessage(html: String): String? =
            try {
                html
                    .substring(html.indexOf("errorMsg"))
                    .run { substring(0, indexOfFirst { it == '\\' }) }
                    .run {
                        // Taking the first and last single quote keeps any apostrophes inside the
                        // message.
                        substring(indexOf('\'') + 1, lastIndexOf('\''))
                    }
            } catch (e: Exception) {
                null
            }

        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            // Only pages on this path are inspected; every other page, including the initially
            // loaded form, passes straight to the default handling.
            if (url?.contains("/quasavia/authentication-3ds") == true) {
                // The check is asynchronous: handleAuthPage runs when the JavaScript result
                // arrives, after onPageFinished has already returned.
                view?.fetchPageHtml { html -> view.handleAuthPage(url, html) }
            } else {
                super.onPageFinished(view, url)
            }
        }
    }

    companion object {
        /**
         * Listeners must register under this same string to receive the result.
         */
        private const val KEY = "CLOUD_PAYMENT_WEB_VIEW_RESULT_KEY"
    }
}
