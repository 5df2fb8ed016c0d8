package ru.cynetro.chitaigorod.ui.start

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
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
}
