package utils

import android.webkit.WebView
import app.extensions.clearCookies
import app.extensions.clearWebViewData

/**
 * What the web view screen does around its web view's life: it starts without the history or form
 * data of an earlier page, and the cookies its pages set are dropped when the screen goes.
 */
object WebViewHelper {
    fun setup(webView: WebView) = clearWebViewData(webView)

    fun release() = clearCookies()
}
