/*
 * Embeds an Android WebView in Compose and controls its navigation. Inside AndroidView's factory,
 * createWebView sizes the view, enables JavaScript, installs ExternalLinkWebViewClient and starts
 * loading url. That client reports each resource URL through onLoadResources. It sends t.me and VK
 * links to an external app and loads every other link in the same view.
 */
package app.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

@Composable
fun WebView(
    modifier: Modifier,
    width: Int,
    height: Int,
    url: String,
    onFactoryStart: () -> Unit,
    onLoadResources: (String) -> Unit,
) {
    val context = LocalContext.current

    // The factory runs only when the view is first created, so later changes to url, width or
    // height do not reach an existing WebView.
    AndroidView(
        factory = { factoryContext ->
            createWebView(context, onFactoryStart, width, height, url, onLoadResources, factoryContext)
        },
        modifier = modifier
    )
}

private fun createWebView(
    context: Context,
    onFactoryStart: () -> Unit,
    width: Int,
    height: Int,
    url: String,
    onLoadResources: (String) -> Unit,
    factoryContext: Context
): WebView {
    return WebView(context).apply {
        onFactoryStart()
        // Width and height go straight into LayoutParams, so they are pixels or constants such as
        // MATCH_PARENT, not dp.
        layoutParams = ViewGroup.LayoutParams(width, height)
        webViewClient = ExternalLinkWebViewClient(context, onLoadResources)
        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = false
            builtInZoomControls = false
            setSupportZoom(true)
            javaScriptEnabled = true
        }
        webChromeClient = WebChromeClient()
        loadUrl(url)
    }
}

class ExternalLinkWebViewClient(
    private val context: Context,
    private val onLoadResources: (String) -> Unit
) : WebViewClient() {

    /**
     * This is called for every resource the page fetches, not only for page navigations.
     */
    override fun onLoadResource(view: WebView?, url: String) {
        onLoadResources(url)
    }

    // Telegram and VK links are handed to an external app, everything else stays in this WebView.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // DOM storage is switched on only here, so the first page, loaded from createWebView,
        // loads without it.
        view?.settings?.apply {
            loadWithOverviewMode = true
            useWideViewPort = false
            builtInZoomControls = false
            setSupportZoom(true)
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        view?.webChromeClient = WebChromeClient()
        url?.let {
            val uri = Uri.parse(it)
            // Hosts are matched by substring, so subdomains such as m.vk.com also open externally.
            // A URL with no host fails every check and stays in the view.
            return if (uri.host?.contains("t.me") == true || uri.host?.contains("vk.ru") == true || uri.host?.contains(
                    "vk.com"
                ) == true
            ) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                ContextCompat.startActivity(context, intent, null)
                true
            } else {
                // Returning true after loading manually stops the WebView from also loading the
                // URL itself; false is returned only for a null url.
                view?.loadUrl(it)
                true
            }
        }
        return false
    }
}
