package ru.cynetro.chitaigorod.ui.staticPages

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

/** The `delivery` link opens the delivery and payment page with the server's title and text. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaticPageTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theDeliveryLinkShowsTheServersPage() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("delivery")
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.staticPageFragment && "Доставка и оплата" in app.texts(activity) }
        assertEquals(R.id.staticPageFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Доставка и оплата" in app.texts(activity))
        // the page's HTML goes into a web view inside the Compose screen
        val html = shadowOf(webView(activity.window.decorView)!!).lastLoadDataWithBaseURL.data
        assertTrue(html, "Доставка курьером, в пункт выдачи или в магазин." in html)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
