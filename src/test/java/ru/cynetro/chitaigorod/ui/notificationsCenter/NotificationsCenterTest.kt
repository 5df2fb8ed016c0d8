package ru.cynetro.chitaigorod.ui.notificationsCenter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import testing.Customer

/** A signed-in customer's notifications centre from the profile menu: the server's list, read once seen, and its settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsCenterTest {

    @get:Rule
    val app = RunningApp()
    private lateinit var activity: Activity

    @Test
    fun theListShowsTheServersNotificationsMarksTheSeenReadAndOpensItsSettings() {
        activity = app.start(cityId = "213")
        Customer.signIn(app, activity as ru.cynetro.chitaigorod.ui.main.MainActivity, "79165550303")
        assertEquals(4, Customer.api(app).getUserNotificationsCount().blockingGet().data?.attributes?.value)
        val nav = app.navController(activity)
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        // the profile tab's notifications row counts the unread ones
        assertEquals("Уведомления 4", activity.findViewById<TextView>(R.id.menuProfileNotifications).text.toString())
        activity.findViewById<View>(R.id.menuProfileNotifications).performClick()
        app.idle()
        assertEquals(R.id.notificationsCenterFragment, nav.currentDestination?.id)
        app.idleUntil { "Заказ собран" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(listOf("Заказ собран", "Скидка на новинки")))
        Semantics.clickIcon(screen(), 1)
        app.idle()
        clickInMenu("Прочитать все")
        app.idle()
        assertEquals(0, Customer.api(app).getUserNotificationsCount().blockingGet().data?.attributes?.value)

        Semantics.clickIcon(screen(), 1)
        app.idle()
        assertTrue(menu().none { shows(it, "Прочитать все") })
        clickInMenu("Настройки уведомлений")
        app.idle()
        assertEquals(R.id.notificationCenterSettingsFragment, nav.currentDestination?.id)
    }

    /** The view of the screen on top (the tab roots below it stay in the window). */
    private fun screen(): View =
        app.screens(activity).fragments.last().requireView()

    /** The semantics of the app's other windows: the drop-down menu's popup. */
    private fun menu(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.filter { it.rootView !== activity.window.decorView }.flatMap { Semantics.nodes(it) }
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it, text) }

    private fun clickInMenu(text: String) {
        menu().first { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it, text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

}
