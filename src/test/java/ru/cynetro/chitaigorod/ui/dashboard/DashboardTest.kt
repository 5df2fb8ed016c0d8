package ru.cynetro.chitaigorod.ui.dashboard

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp
import testing.Semantics

/**
 * The home tab as a signed-out user sees it on the default (small) screen: the newbie banner above
 * the bottom bar leaves room for the dashboard, and its button leads to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theNewbieBannerLeavesRoomForTheDashboard() {
        val activity = app.start(cityId = "213")
        val banner = activity.findViewById<View>(R.id.native_log_in_compose_view)
        val content = activity.findViewById<View>(R.id.main_container)
        app.idleUntil(20_000) { "Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity) }

        assertTrue("Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity))
        assertTrue(content.height > banner.height)
    }

    @Test
    fun theNewbieBannersButtonLeadsToSignIn() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Войти" in app.texts(activity) }
        Semantics.click(activity, "Войти")
        app.idle()

        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }
}
