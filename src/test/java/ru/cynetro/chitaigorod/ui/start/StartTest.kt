package ru.cynetro.chitaigorod.ui.start

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
    fun firstStartShowsOnboardingAndTheNextGoesPastIt() {
        val activity = app.start()
        assertEquals(R.id.onboardingFragment, app.navController(activity).currentDestination?.id)

        val next = app.start()
        assertNotEquals(R.id.onboardingFragment, app.navController(next).currentDestination?.id)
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
        // each tap waits (in app time) for its target: the screens load from the server
        fun tap(text: String) = app.idleUntil { runCatching { Semantics.click(activity, text) }.isSuccess }
        tap("ДОБРО ПОЖАЛОВАТЬ")
        tap("Ваш город")
        app.idleUntil { runCatching { Semantics.type(activity, "Казань") }.isSuccess }
        app.idleUntil { app.texts(activity).count { it == "Казань" } == 2 }
        tap("Казань")
        tap("Продолжить")
        tap("Не сейчас")
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.dashboardFragment }

        assertEquals(R.id.dashboardFragment, app.navController(activity).currentDestination?.id)
        assertEquals("43", app.preferences.getCityId())
        val user = URL(app.server.baseUrl() + "v1/auth/user").openConnection()
            .apply { setRequestProperty("X-Auth-Token", app.preferences.getAccessToken()) }
            .getInputStream().reader().readText()
        assertTrue(user, "\"Казань\"" in user)
    }
}
