/*
 * Shows a web page inside a Compose screen and connects it to native reserve and cart flows. The
 * URL from the navigation arguments is stored in the shared view model at creation. renderScreen
 * then builds a WebView once, configures it and loads state.url. Page scripts call
 * postEventNative, which hands events to the view model, and the view model's navigation events
 * move the user to the reserve screen or the cart tab. While the view model's native result is
 * loading, a loader with text covers the page. Back presses step through the WebView history
 * before leaving, and page geolocation requests go through the runtime permission dialog via
 * onLocationPermissionGranted.
 */
package ru.cynetro.chitaigorod.ui.webview

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.components.CircularLoader
import app.ui.components.SnackbarHost
import app.extensions.clearCookies
import app.extensions.clearWebViewData
import app.extensions.destroyWebView
import app.extensions.showSnackbar
import logging.Logger
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.webview.WebViewViewModel.Companion.JsEvent as NativeEvent
import app.topbar.drawNavTopBar as TopAppBarWithBackButton
import app.typography.AppTypography as ChGTypography
import webviewscreen.WebViewArgs

class WebViewFragment : BaseComposableFragment() {
    private val argsLazy by navArgs<WebViewArgs>()
    /**
     * Scoped to the activity, so the state and events are shared with everything else in that
     * activity that uses the same view model.
     */
    private val viewModel by activityViewModels<WebViewViewModel>()

    /**
     * Assigned inside the AndroidView factory and cleared by destroyWebViewAndExit and onDestroy;
     * back handling treats null as "nothing to go back in" and exits.
     */
    var webView: WebView? = null
    /**
     * Must be assigned before a permission result with ACCESS_LOCATION_REQUEST_CODE arrives,
     * because reading an unassigned lateinit throws. Each new geolocation prompt replaces it, so
     * only the latest origin's callback receives the answer.
     */
    lateinit var onLocationPermissionGranted: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists, so state.url already holds the argument when
        // the WebView factory reads it.
        viewModel.setCurrentUrl(argsLazy.url)
    }

    override fun onViewReady() {
        observe(viewModel.navigationEvents) {
            when (it) {
                is NavigationEvent.NavigateToReserve -> {
                    navigateSafely(
                        directions = AppNavDirections.reserveCartAction(
                            product = it.product,
                            shop = it.shop,
                            isFromInShop = true,
                        )
                    )
                }

                is NavigationEvent.AddedToCart -> {
                    // Adding to the cart switches to the cart tab instead of opening a new
                    // destination.
                    navToBottomBarTab(MainNavigator.BottomBarTab.CART)
                }
            }
        }
        // View model errors are shown in the Scaffold's snackbar host.
        observe(viewModel.getErrors()) { showSnackbar(it) }
    }

    override fun onDestroy() {
        // Cookies are cleared before the WebView is torn down, and the extension's result is
        // stored back into the field.
        clearCookies()
        webView = destroyWebView(webView)
        super.onDestroy()
    }

    /**
     * Exposed to page JavaScript as AndroidWebview.postEventNative, and only when the feature flag
     * in the factory is on. WebView calls such methods on its own background thread, not the main
     * thread. Both arguments are logged, forwarded unchanged, and the method always returns true
     * to the page.
     */
    @JavascriptInterface
    fun postEventNative(eventName: String, jsonData: String): Boolean {
        Logger.tag(javaClass.canonicalName).log("eventName: $eventName")
        Logger.tag(javaClass.canonicalName).log("jsonData: $jsonData")
        viewModel.handleJsEvent(eventName, jsonData)
        return true
    }

    /**
     * Back handling done as a side effect: with history it goes back one page; with no history or
     * no WebView it destroys the view and navigates up. It always returns true.
     */
    override fun isEnabled(): Boolean {
        webView?.let { wv ->
            if (wv.canGoBack()) {
                wv.goBack()
            } else {
                destroyWebViewAndExit()
            }
        } ?: destroyWebViewAndExit()
        return true
    }

    /**
     * Nulling the field after destroy stops later back presses and onDestroy from using a
     * destroyed WebView.
     */
    private fun destroyWebViewAndExit() {
        webView?.destroy()
        webView = null
        findNavController().navigateUp()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for the geolocation request made in the chrome client are handled.
        if (requestCode == ACCESS_LOCATION_REQUEST_CODE) {
            // Access counts as granted if any fine or coarse entry is granted; getOrNull guards
            // against a shorter results array. For example, [FINE] with [GRANTED] gives true,
            // while a cancelled request with empty arrays gives false.
            val granted = permissions.indices.any { index ->
                val permission = permissions[index]
                (permission == ACCESS_FINE_LOCATION || permission == ACCESS_COARSE_LOCATION) &&
                    grantResults.getOrNull(index) == PERMISSION_GRANTED
            }
            onLocationPermissionGranted(granted)
        }
    }

    @Composable
    override fun renderScreen() {
        // Each new view model state recomposes the screen, but the WebView factory below does not
        // run again.
        val state by viewModel.state.collectAsState()

        // The top bar is left out while a native result is loading, so the full-screen loader is
        // the only thing visible.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                if (state.nativeLoadableResult?.isLoading() != true) {
                    // Remembered inside the top bar, so the menu closes whenever the bar leaves
                    // composition during loading.
                    var menuExpanded by remember { mutableStateOf(false) }
                    // The bar's back arrow exits right away through destroyWebViewAndExit and
                    // ignores WebView history, unlike the system back path in isEnabled.
                    TopAppBarWithBackButton(
                        title = "",
                        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                        titleColor = BaseChGTheme.colorScheme.base1000,
                        iconColor = BaseChGTheme.colorScheme.base1000,
                        onBack = { destroyWebViewAndExit() },
                        actions = {
                            IconButton(
                                onClick = { menuExpanded = !menuExpanded },
                            ) {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = null,
                                )
                            }
                            DropdownMenu(
                                expanded = menuExpanded,
                                onDismissRequest = { menuExpanded = false },
                            ) {
                                // Copies state.url as plain text, using the item's label as the
                                // clip label, then closes the menu.
                                DropdownMenuItem(
                                    text = { Text("Copy webview URL") },
                                    onClick = {
                                        val clipboard =
                                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        clipboard.setPrimaryClip(
                                            ClipData.newPlainText(
                                                "Copy webview URL",
                                                state.url
                                            )
                                        )
                                        menuExpanded = false
                                    }
                                )
                            }
                        },
                        elevation = 0.dp,
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatAccent,
        ) { padding ->
            val context = LocalContext.current
            Box(modifier = Modifier.fillMaxSize()) {
                // The factory runs once when the view is first created; the state.url it loads is
                // the value at that moment.
                AndroidView(
                    factory = {
                        WebView(context).apply {
                            webView = this
                            // Stored data is cleared first, and then cookies for state.url are
                            // synced, before any page is loaded.
                            clearWebViewData(webView)
                            viewModel.syncCookies(state.url)
                            // Remote debugging is turned on only when the app's FLAG_DEBUGGABLE
                            // bit is set.
                            WebView.setWebContentsDebuggingEnabled(
                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            )
                            webView?.settings?.apply {
                                loadWithOverviewMode = true
                                useWideViewPort = false
                                builtInZoomControls = false
                                domStorageEnabled = true
                                // JavaScript has to be on for the page scripts and the
                                // AndroidWebview bridge to work.
                                javaScriptEnabled = true
                                setSupportZoom(true)
                            }
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            webView?.webViewClient = object : WebViewClient() {
                                override fun onLoadResource(view: WebView?, url: String?) {
                                    // Called for every resource the page loads, including a null
                                    // URL, so the view model sees each request URL.
                                    viewModel.refreshTokenIfNeeded(url)
                                }

                                // Telegram and VK links are opened outside the WebView
                                @Suppress("OVERRIDE_DEPRECATION")
                                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                                    // A null URL or a URL with no host returns false, so the
                                    // WebView loads it itself.
                                    url ?: return false
                                    val uri = Uri.parse(url)
                                    val host = uri.host ?: return false
                                    return if (host.contains("t.me") || host.contains("vk.ru") || host.contains("vk.com")) {
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        startActivity(intent)
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                            // Without this flag the page gets no AndroidWebview object, and
                            // postEventNative cannot be reached.
                            if ((requireActivity() as MainActivity).featureFlagsPublicProvider.isFeatureEnabled("inshop_reserve_in_app_ANDROID")) {
                                webView?.addJavascriptInterface(this@WebViewFragment, "AndroidWebview")
                            }
                            webView?.webChromeClient = object : WebChromeClient() {

                                override fun onGeolocationPermissionsShowPrompt(
                                    origin: String,
                                    callback: GeolocationPermissions.Callback,
                                ) {
                                    // Only the fine location permission is checked and requested
                                    // here.
                                    if (ContextCompat.checkSelfPermission(
                                            requireContext(),
                                            android.Manifest.permission.ACCESS_FINE_LOCATION
                                        ) != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // The callback is stored before the request, because the
                                        // answer arrives later in onRequestPermissionsResult.
                                        // Passing false for retain means WebView does not remember
                                        // the decision, so the next request prompts again.
                                        onLocationPermissionGranted = { granted ->
                                            callback.invoke(origin, granted, false)
                                        }
                                        requestPermissions(
                                            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                                            ACCESS_LOCATION_REQUEST_CODE
                                        )
                                    } else {
                                        // If the app already holds the permission, the origin is
                                        // allowed at once.
                                        callback.invoke(origin, true, false)
                                    }
                                }
                            }

                            // Loading comes last, so the first navigation already goes through the
                            // clients and the bridge set above.
                            loadUrl(state.url)
                        }
                    },
                    modifier = Modifier.padding(padding),
                )
                // Drawn after the AndroidView in the same Box, so the loader sits on top of the
                // page.
                state.nativeLoadableResult?.let {
                    if (it.isLoading()) {
                        // A null event name becomes an empty string. Any event other than reserve
                        // or add-to-cart shows the loader with empty texts.
                        when (NativeEvent.fromEventName(state.eventName ?: "")) {
                            NativeEvent.RESERVE_CLICK -> TitleDescription(
                                stringResource(R.string.success_reserve_title),
                                stringResource(R.string.success_reserve_description),
                            )

                            NativeEvent.ADD_TO_CART_CLICK -> TitleDescription(
                                stringResource(R.string.success_add_to_cart_title),
                                stringResource(R.string.success_add_to_cart_description),
                            )

                            else -> TitleDescription("", "")
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun TitleDescription(title: String, description: String) {
        // Fills the whole Box with an opaque background, which hides the page while the result
        // loads.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BaseChGTheme.colorScheme.bgFlatBase),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularLoader(
                color = BaseChGTheme.colorScheme.ultramarine500,
                strokeWidth = 5.dp,
                size = 68.dp,
            )
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = BaseChGTheme.colorScheme.base1000,
                style = ChGTypography.body20,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = BaseChGTheme.colorScheme.base500,
                style = ChGTypography.h2,
                textAlign = TextAlign.Center,
            )
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to find the result of the geolocation request.
         */
        private const val ACCESS_LOCATION_REQUEST_CODE = 102
    }
}
