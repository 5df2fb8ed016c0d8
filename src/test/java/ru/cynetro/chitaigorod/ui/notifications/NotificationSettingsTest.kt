package ru.cynetro.chitaigorod.ui.notifications

import android.Manifest
import android.view.View
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import ru.cynetro.chitaigorod.data.remote.response.Notification
import ru.cynetro.chitaigorod.data.remote.response.NotificationSetting
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** The profile's settings item opens the push setting the server keeps; turning it off is saved there. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationSettingsTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theProfileSettingsTurnPushOffOnTheServer() {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signIn(app, activity, "79165550606")
        val api = Customer.api(app)
        api.sendNotificationSettings(ApiParamsRequest(NotificationSettingsData(listOf(NotificationSetting(Notification.MOBILEPUSH))))).blockingGet()
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.menuProfileSettings).performClick()
        app.idleUntil { "Получать push-уведомления" in app.texts(activity) }
        assertEquals(R.id.notificationSettingsFragment, app.navController(activity).currentDestination?.id)
        assertEquals(ToggleableState.On, checkbox(activity))

        Semantics.click(activity, "Получать push-уведомления")
        app.idle()
        assertEquals(ToggleableState.Off, checkbox(activity))
        assertEquals(emptyList<NotificationSetting>(), api.getNotificationSettings().blockingGet().notifications)
    }

    @Test
    fun theOpenSettingsSheetStaysOpenWhenTheScreenIsRecreated() {
        var activity = app.start(cityId = "213") as MainActivity
        Customer.signIn(app, activity, "79165550607")
        // the user had refused notifications before, so the app explains where to turn them on
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.menuProfileSettings).performClick()
        app.idleUntil { "Получать push-уведомления" in app.texts(activity) }
        Semantics.click(activity, "Получать push-уведомления")
        app.idle()
        fun sheetShown() = activity.supportFragmentManager.fragments.filterIsInstance<NotificationOpenSettingsDialog>().any { it.dialog?.isShowing == true }
        assertTrue(sheetShown())
        // a turn of the device
        activity = app.recreate(activity)
        assertTrue(sheetShown())
    }

    private fun checkbox(activity: MainActivity) =
        Semantics.nodes(activity).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }
}
