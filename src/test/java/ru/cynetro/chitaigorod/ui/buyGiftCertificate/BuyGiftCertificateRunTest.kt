package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.net.HttpURLConnection
import java.net.URL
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

/**
 * A signed-in customer buys an electronic gift certificate from the `certificate` link and pays it on the bank's page;
 * another sum, typed in its sheet, takes the place of the listed ones.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyGiftCertificateRunTest {

    @get:Rule
    val app = RunningApp()

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anotherSumTypedInItsSheetIsAppliedAndTheSheetCloses() {
        val activity = Customer.signedIn(app)
        activity.openLink("certificate")
        app.idle()
        Semantics.click(activity, activity.getString(R.string.buyCertificate))
        app.idleUntil { "Банковская карта" in app.texts(activity) }
        // the sums' row swiped to its end, where the custom sum is
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(10_000f, 0f)
        app.idle()
        Semantics.click(activity, "Другая сумма")
        app.idle()
        val sheet = app.screens(activity).fragments.filterIsInstance<GiftCertificateManualValueFragment>().single().requireView()
        Semantics.nodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2750"))
        app.idle()
        // "Применить", enabled by the sum
        Semantics.nodes(sheet).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()

        assertEquals(R.id.buyGiftCertificateSheetFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.screens(activity).fragments.none { it is GiftCertificateManualValueFragment })
        assertTrue(app.texts(activity).toString(), app.texts(activity).any { it.filter(Char::isDigit) == "2750" })
    }

    @Test
    fun aCertificateIsOrderedPaidOnTheBanksPageAndReady() {
        val activity = Customer.signedIn(app)
        activity.openLink("certificate")
        app.idle()
        Semantics.click(activity, activity.getString(R.string.buyCertificate))
        app.idleUntil { "Банковская карта" in app.texts(activity) }
        assertEquals(R.id.buyGiftCertificateSheetFragment, app.navController(activity).currentDestination?.id)

        // 500 ₽ for a friend, paid by card (the server's first payment type)
        Semantics.click(activity, "500")
        Semantics.type(activity, "friend@mail.example")
        app.idle()
        Semantics.click(activity, activity.getString(R.string.buy_gc_apply_button_fallback))
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.giftCertificateOrderDetailFragment }
        app.idle()
        assertTrue(app.texts(activity).toString(), app.texts(activity).any { it.contains("500") })
        // the heading names the recipient's email (not the seconds left to pay)
        val heading = activity.getString(R.string.gift_certificate_order_email, "friend@mail.example")
        assertTrue(app.texts(activity).toString(), heading in app.texts(activity))

        // the order's pay button opens the bank's page in the web view; the customer pays there and comes back
        Semantics.click(activity, activity.getString(R.string.gift_certificate_order_pay))
        app.idleUntil { find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = shadowOf(find(activity.window.decorView)!!).lastLoadedUrl
        (URL(page).openConnection() as HttpURLConnection).run { requestMethod = "POST"; doOutput = true; outputStream.close(); inputStream.close() }
        activity.onBackPressed()
        app.idleUntil { app.texts(activity).any { it.startsWith("https://cert.example/c/") } }

        assertEquals(R.id.giftCertificateReadyFragment, app.navController(activity).currentDestination?.id)
        // the server's link of the paid certificate, sent to the friend
        val ready = app.texts(activity)
        assertTrue(ready.toString(), ready.any { it.startsWith("https://cert.example/c/") } && ready.any { "friend@mail.example" in it })
    }

    @Test
    fun anUnpaidCertificateOrderIsClosedBackToTheForm() {
        val activity = Customer.signedIn(app)
        activity.openLink("certificate")
        app.idle()
        Semantics.click(activity, activity.getString(R.string.buyCertificate))
        app.idleUntil { "Банковская карта" in app.texts(activity) }
        Semantics.click(activity, "500")
        Semantics.type(activity, "mate@mail.example")
        app.idle()
        Semantics.click(activity, activity.getString(R.string.buy_gc_apply_button_fallback))
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.giftCertificateOrderDetailFragment }
        app.idle()

        // the close icon leaves the unpaid order for the form
        Semantics.clickIcon(app.screens(activity).fragments.filterIsInstance<GiftCertificateOrderDetailFragment>().single().requireView(), 0)
        app.idle()
        assertEquals(R.id.buyGiftCertificateSheetFragment, app.navController(activity).currentDestination?.id)

        // ordered again, and left by the system Back
        Semantics.click(activity, activity.getString(R.string.buy_gc_apply_button_fallback))
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.giftCertificateOrderDetailFragment }
        app.idle()
        activity.onBackPressed()
        app.idle()
        assertEquals(R.id.buyGiftCertificateSheetFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Банковская карта" in app.texts(activity))
    }
}
