/*
 * Acts as a pass-through screen: it reads a URL from its launch intent, has
 * ChromeTabResolverViewModel turn it into the URL to show, opens WebViewActivity with that result
 * and finishes itself at once. The view model must be created in onCreate before openWebView runs,
 * because openWebView calls resolveUrl on it. Pause and resume are reported to ActivityTracker.
 */
package ru.cynetro.chitaigorod.ui.chrometabresolver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseActivity
import resolver.ChromeTabResolverViewModel
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.ui.webview.WebViewActivity
import tracking.ActivityTracker

class ChromeTabResolverActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "ru.cynetro.chitaigorod.ui.chrometabresolver.url"
        /**
         * Callers must build the intent here, since the activity reads the URL only from the
         * KEY_URL extra.
         */
        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, ChromeTabResolverActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }
    }

    private val url: String? by lazy {
        intent.getStringExtra(KEY_URL)
    }

    private lateinit var chromeTabResolverViewModel: ChromeTabResolverViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrome_tab_resolver)
        chromeTabResolverViewModel =
                ViewModelProvider(this, viewModelFactory).get(ChromeTabResolverViewModel::class.java)

        // A missing extra becomes an empty string, so the resolver and WebViewActivity still run.
        val url = url ?: ""
        openWebView(url)
    }

    private fun openWebView(url: String) {
        val validatedUrl = chromeTabResolverViewModel.resolveUrl(url)
        val intent = WebViewActivity.newIntent(this, validatedUrl)
        startActivity(intent)
        // Finishing right after startActivity takes this screen off the back stack, so pressing
        // back from the web view skips it.
        finish()
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.onActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.onActivityResumed(this)
    }
}
