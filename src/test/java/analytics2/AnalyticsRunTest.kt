package analytics2

import com.google.android.material.bottomnavigation.BottomNavigationView
import io.appmetrica.analytics.AppMetrica
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** Analytics events as the running app sends them to the analytics stand-ins. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun openingTheCartReportsTheCartViewWithItsProductsAndTab() {
        val activity = app.start(cityId = "213")
        // a book in the user's cart on the server
        (URL(app.server.baseUrl() + "v1/cart").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("X-Auth-Token", app.preferences.getAccessToken())
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"data":{"product_id":2601001,"count":2}}""".toByteArray())
            assertTrue(responseCode == 200)
        }
        // the cart's view event carries its products (the screen's view event of the same name doesn't)
        fun cartViews() = AppMetrica.reports.filterIsInstance<AppMetrica.Event>()
            .filter { it.name == "viewToCart" && "product_id=2601001" in it.attributes.toString() }
        // the stand-in's reports outlive a test: earlier tests in the same run may have sent some
        val before = cartViews().size
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_cart
        app.idleUntil { cartViews().size > before }

        assertTrue(AppMetrica.reports.toString(), cartViews().last().attributes.toString().contains("quantity=2"))
        // the bottom bar's tab is reported as the current one
        assertTrue(AppMetrica.reports.toString(), cartViews().last().attributes.toString().contains("currentTab=cart"))
    }
}
