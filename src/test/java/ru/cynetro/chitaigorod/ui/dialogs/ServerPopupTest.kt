package ru.cynetro.chitaigorod.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The server's popup (issue 5, home tab): the home tab asks for it as it opens; what the user does with it is logged. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerPopupTest {

    @get:Rule
    val app = RunningApp().apply { closesPopups = false }

    @Test
    fun theHomeTabsPopupShowsAfterStartItsClosingIsLoggedAndItDoesNotShowAgain() {
        val activity = app.start(cityId = "213")
        app.idleUntil { app.popup() != null }

        val nav = app.navController(activity)
        assertEquals(R.id.popUpDialogFragment, nav.currentDestination?.id)
        assertEquals(R.id.dashboardFragment, nav.previousBackStackEntry?.destination?.id)
        app.popup()!!.onBackPressed()
        app.idleUntil { app.server.popupActions().isNotEmpty() }
        assertEquals(listOf("9 cancel"), app.server.popupActions())
        assertEquals(R.id.dashboardFragment, nav.currentDestination?.id)

        // seen: back on the home tab from another tab it stays closed
        activity.findViewById<View>(R.id.fragment_catalog)!!.performClick()
        app.idle()
        activity.findViewById<View>(R.id.fragment_dashboard)!!.performClick()
        app.idle()
        assertNull(app.popup())
    }

    @Test
    fun aStartFromALinkToTheCatalogShowsNoHomeTabPopupOverIt() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.chitai-gorod.ru/catalog"))
        val activity = app.start(cityId = "213", intent = link)
        app.idle()

        // the home tab's answer comes before the link moves on (its dialog goes with the home tab) or after it,
        // even before the catalog's fragment is made (its screen id is then no longer the count of screens opened)
        assertEquals(R.id.catalogFragment, app.navController(activity).currentDestination?.id)
        assertNull(app.popup())
    }
}
