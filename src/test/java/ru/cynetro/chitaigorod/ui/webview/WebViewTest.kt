package ru.cynetro.chitaigorod.ui.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.deeplink.OpenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.chrometabresolver.ChromeTabResolverActivity
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp

/**
 * A link sent to the web view: the page loads there with the session's cookies on the shop's domain; a link
 * handed in from outside goes through the resolver activity to the web view activity.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aWebLinkLoadsInTheWebViewWithTheSessionCookies() {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signUp(app, "79165550404")
        activity.openLink("https://www.bookshop.example/feedback", OpenType.WEB_VIEW)
        app.idle()
        assertEquals(R.id.webViewFragment, app.navController(activity).currentDestination?.id)
        val webView = find(activity.window.decorView)!!
        assertEquals("https://www.bookshop.example/feedback", shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie("https://www.bookshop.example/")
        assertTrue(cookies, "access-token=${app.preferences.getAccessToken()}" in cookies && "cityId=213" in cookies)
    }

    @Test
    fun aLinkFromOutsideIsResolvedAndOpensInTheWebViewActivity() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resolver = Robolectric.buildActivity(ChromeTabResolverActivity::class.java,
            ChromeTabResolverActivity.newIntent(context, " www.bookshop.example/delivery ")).setup().get()
        assertTrue(resolver.isFinishing)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(resolver).nextStartedActivity).setup().get()
        app.idle()
        assertEquals("https://www.bookshop.example/delivery", shadowOf(find(web.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun theSitesReserveButtonOpensTheReserveFormOfItsShop() {
        val activity = Customer.signedIn(app)
        activity.openLink("https://www.bookshop.example/product/hroniki-severnogo-morya-2602003", OpenType.WEB_VIEW)
        app.idle()
        // the page's reserve button calls the app's bridge, as the site's script does
        val bridge = shadowOf(find(activity.window.decorView)!!).getJavascriptInterface("AndroidWebview") as WebViewFragment
        bridge.postEventNative("reserveClick", """{"productId": 2602003, "shopId": 501, "quantityInShop": 1}""")
        app.idleUntil { "Зарезервировать" in app.texts(activity) }
        assertEquals(R.id.reserveCartFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Хроники Северного моря. Книга 1" in app.texts(activity))
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
