/*
 * Shows one URL, passed in through the launching intent, in an embedded web view under a toolbar
 * that shows the URL, copies it and closes the screen. onCreate binds the layout, gets the view
 * model, sets up the web view and its clients, then starts loading. The web view client passes
 * each loaded resource URL to the view model, hides the progress view when a page finishes, and
 * sends some links to an outside viewer. Page geolocation prompts are bridged to the runtime
 * permission flow through a stored callback that onRequestPermissionsResult invokes. Back steps
 * through web history before the screen finishes.
 */
package ru.cynetro.chitaigorod.ui.webview

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import binding.ActivityWebviewBinding
import utils.WebViewHelper
import app.extensions.destroyWebView
import app.ui.common.BaseActivity
import ru.chitaigorod.mobile.R
import timber.log.Timber

class WebViewActivity : BaseActivity() {

    /**
     * Read on first use; null when the intent has no such extra, and later calls turn that into an
     * empty string.
     */
    private val url by lazy {
        intent.getStringExtra(PARAM_URL)
    }

    private var webView: WebView? = null
    /**
     * Must be assigned before onRequestPermissionsResult reads it; the geolocation prompt assigns
     * it just before it requests the permission.
     */
    lateinit var onLocationPermissionGranted: (Boolean) -> Unit

    private var binding: ActivityWebviewBinding? = null
    /**
     * Throws once onDestroy has cleared binding, so it is only usable between onCreate and
     * onDestroy.
     */
    val nonNullBinding get() = binding!!

    private lateinit var viewModel: WebViewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(nonNullBinding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WebViewViewModel::class.java)

        webView = nonNullBinding.webView

        nonNullBinding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        nonNullBinding.toolbar.title = url
        nonNullBinding.toolbar.inflateMenu(R.menu.webview)
        nonNullBinding.toolbar.setOnMenuItemClickListener {
            handleMenuItem(it)
        }

        webView?.let { WebViewHelper.setup(it) }

        // The view model receives the same URL that is loaded below.
        viewModel.setCurrentUrl(url.orEmpty())
        nonNullBinding.progressView.show()
        webView?.let {
            it.settings?.apply {
                loadWithOverviewMode = true
                useWideViewPort = false
                builtInZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                setSupportZoom(true)
            }
        }
        // Remote debugging of web contents is switched on only when the app is built debuggable.
        if (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView?.webViewClient = object : WebViewClient() {
            // Runs for every resource the page requests, not only the main page, so the view model
            // sees each URL.
            override fun onLoadResource(view: WebView?, url: String) {
                viewModel.refreshTokenIfNeeded(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                nonNullBinding.progressView.hide()
            }

            // Telegram links are opened outside of the WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val uri = Uri.parse(url)
                    // Uses a substring match, so any host containing that text is sent out;
                    // returning true stops the web view from loading it itself.
                    if (uri.host?.contains("t.me") == true) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        return true
                    }
                }
                return false
            }
        }

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
            ) {
                if (ContextCompat.checkSelfPermission(
                                this@WebViewActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED) {
                    // The page's callback is kept until the permission result arrives; the final
                    // false means the decision is not remembered for the origin.
                    onLocationPermissionGranted = {
                        callback.invoke(origin, it, false)
                    }
                    requestPermissions(
                            arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            MY_PERMISSIONS_REQUEST_LOCATION
                    )
                } else {
                    // Permission already held, so the origin is allowed at once without asking.
                    callback.invoke(origin, true, false)
                }
            }
        }

        webView?.loadUrl(url.orEmpty())
    }

    override fun onDestroy() {
        WebViewHelper.release()
        webView = destroyWebView(webView)
        binding = null
        super.onDestroy()
    }

    private fun onNavigationClick(view: View) {
        // Releases the web view before the activity finishes, and onDestroy then receives a null
        // web view.
        webView?.destroy()
        webView = null
        finish()
    }

    /**
     * Returns true only for the copy action, which tells the toolbar the click was handled.
     */
    private fun handleMenuItem(item: MenuItem): Boolean = when (item.itemId) {
        R.id.copyLink -> {
            Timber.tag("DEBUG_LOG").d("url = $url")
            val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                    ClipData.newPlainText("Push Token", url)
            clipboard.setPrimaryClip(clip)
            true
        }
        else -> {
            false
        }
    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            webView?.destroy()
            webView = null
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                var granted = false
                // Grants if fine or coarse location appears with a granted result; getOrNull
                // covers a shorter results array, e.g. permissions [fine] with results [] yields
                // false.
                permissions.forEachIndexed { index, s ->
                    if ((s == Manifest.permission.ACCESS_FINE_LOCATION || s == Manifest.permission.ACCESS_COARSE_LOCATION)
                            && grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                        granted = true
                    }
                }
                onLocationPermissionGranted(granted)
            }
        }
    }

    companion object {
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(PARAM_URL, url)
            }
        }

        private const val PARAM_URL = "ru.cynetro.chitaigorod.ui.webview.url"

        /**
         * Request code matched in onRequestPermissionsResult to route the result to the stored
         * callback.
         */
        private const val MY_PERMISSIONS_REQUEST_LOCATION = 102
    }
}
