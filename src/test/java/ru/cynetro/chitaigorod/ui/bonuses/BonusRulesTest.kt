package ru.cynetro.chitaigorod.ui.bonuses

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
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** A bonus card holder new to the app signs up: the form offers the bonus programme, whose rules open from it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BonusRulesTest {

    @get:Rule
    val app = RunningApp()

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theSignUpFormOfAKnownCardHolderOpensTheBonusRules() {
        val activity = app.start(cityId = "213")
        // the seed's card holder, not yet a user of the app
        Customer.signInByCode(app, activity, "9160000002")
        app.idleUntil { "Подробнее о программе" in app.texts(activity) }
        assertEquals(R.id.signUpFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Копите бонусы" in app.texts(activity))

        Semantics.click(activity, "Подробнее о программе")
        app.idleUntil { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(R.id.staticPageFragment, app.navController(activity).currentDestination?.id)
        assertEquals("https://www.shop.example/bonus-program/bonus-rules", shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
    }
}
