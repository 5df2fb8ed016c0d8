/*
 * Shows an HTML fragment in a WebView hosted by Compose through AndroidView. The factory calls
 * createWebView once to build the view. It wraps the fragment in a page whose style picks the text
 * colour by theme and sets a fixed link colour, then loads it over a transparent background. Link
 * taps are caught by the WebViewClient, which sends each one either to onLinkClick or to an
 * external ACTION_VIEW activity.
 */
package app.ui.components

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

@Composable
fun HtmlView(
    modifier: Modifier,
    width: Int,
    height: Int,
    data: String,
    context: Context,
    isDarkTheme: Boolean,
    onLinkClick: (link: String) -> Unit,
) = AndroidView(
    factory = {
      createWebView(
          context,
          width,
          height,
          isDarkTheme,
          data,
          onLinkClick,
          it
      )
    },
    modifier = modifier
)

private fun createWebView(
    context: Context,
    width: Int,
    height: Int,
    isDarkTheme: Boolean,
    data: String,
    onLinkClick: (link: String) -> Unit,
    it: Context
): WebView {
  return WebView(context).apply {
    layoutParams = ViewGroup.LayoutParams(width, height)
    webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
          view: WebView?,
          url: String?
      ): Boolean {
        // A null url returns false, so the WebView handles it itself. Every non-null url returns
        // true from both branches, so the WebView never navigates itself.
        return url?.let { url ->
          val uri = Uri.parse(url)
          // Telegram and VK links open in an external app, all others go to onLinkClick
          val shouldOverrideUrl =
              !(uri.host?.contains("t.me") == true || uri.host?.contains("vk.ru") == true || uri.host?.contains(
                  "vk.com"
              ) == true)

          // The host check is a substring match, so m.vk.com also opens externally. A url with no
          // host, such as mailto:, has a null host, fails every check and goes to onLinkClick.
          if (shouldOverrideUrl) {
            onLinkClick(url)
            true
          } else {
            ContextCompat.startActivity(
                context,
                Intent(Intent.ACTION_VIEW, uri),
                null
            )
            true
          }
        } ?: false
      }
    }
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true

    // Body text is white in dark theme and black otherwise. Link colour stays the same in both
    // themes.
    val dataWithStyle =
        "<html><head><style type=\"text/css\">body{color: ${if (isDarkTheme) "#ffffff" else "#000000"}}a{color: #26a9e0}</style></head><body>$data</body></html>"

    setBackgroundColor(Color.TRANSPARENT)

    loadDataWithBaseURL(
        null,
        dataWithStyle,
        "text/html",
        "UTF-8",
        null
    )
  }
}
