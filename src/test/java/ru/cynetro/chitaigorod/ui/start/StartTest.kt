package ru.cynetro.chitaigorod.ui.start

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import java.net.URL
import testing.RunningApp
import testing.Semantics

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun firstStartShowsOnboarding() {
        val activity = app.start()
        assertEquals(R.id.onboardingFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun startWithChosenCityLandsOnDashboardWithFiveTabs() {
        val activity = app.start(cityId = "213")
        assertTrue(activity is MainActivity)
        assertEquals(5, activity.findViewById<BottomNavigationView>(R.id.bottom_nav).menu.size())
        assertEquals(R.id.dashboardFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun cityChosenOnSelectionIsSentToServerAndKept() {
        val activity = app.start()
        Semantics.click(activity, "ДОБРО ПОЖАЛОВАТЬ")
        app.idle()
        Semantics.click(activity, "Ваш город")
        app.idle()
        Semantics.type(activity, "Казань")
        app.idle()
        Semantics.click(activity, "Казань")
        app.idle()
        Semantics.click(activity, "Продолжить")
        app.idle()
        Semantics.click(activity, "Не сейчас")
        app.idle()

        assertEquals(R.id.dashboardFragment, app.navController(activity).currentDestination?.id)
        assertEquals("43", app.preferences.getCityId())
        val user = URL(app.server.baseUrl() + "v1/auth/user").openConnection()
            .apply { setRequestProperty("X-Auth-Token", app.preferences.getAccessToken()) }
            .getInputStream().reader().readText()
        assertTrue(user, "\"Казань\"" in user)
    }
}
