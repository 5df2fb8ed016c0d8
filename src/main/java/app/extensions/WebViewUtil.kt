package app.extensions

import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

fun clearCookies() {
  CookieManager.getInstance().removeAllCookies(null)
  CookieManager.getInstance().flush()
}

fun clearWebViewData(webView: WebView?) {
  webView?.clearHistory()
  webView?.clearFormData()
}

// Always returns null so the caller can drop its reference in one assignment
fun destroyWebView(webView: WebView?): WebView? {
  webView?.apply {
    (parent as? ViewGroup)?.removeView(this)
    clearWebViewData(webView)
    clearCache(true)
    loadUrl("about:blank")
    onPause()
    removeAllViews()
    destroyDrawingCache()
    // pauseTimers() is process-wide and pauses timers of every WebView.
    pauseTimers()
    destroy()
  }
  return null
}
