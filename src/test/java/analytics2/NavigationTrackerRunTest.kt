package analytics2

import com.google.android.material.bottomnavigation.BottomNavigationView
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The tab the running app reports with its analytics events. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationTrackerRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun switchingToTheCartTabReportsTheCartAsCurrentTab() {
        val activity = app.start(cityId = "213")
        fun cartViews() = AppMetrica.reports.filterIsInstance<AppMetrica.Event>().filter { it.name == "viewToCart" }
        val before = cartViews().size
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_cart
        app.idleUntil { cartViews().size > before }

        assertTrue(cartViews().last().attributes.toString(), "currentTab=cart" in cartViews().last().attributes.toString())
    }
}
