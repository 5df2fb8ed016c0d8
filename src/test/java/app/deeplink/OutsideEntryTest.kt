package app.deeplink

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

/** What comes from outside the app: push messages, push tokens, links opened in the app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutsideEntryTest {

    @get:Rule
    val app = RunningApp()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun pushShowsANotificationWhoseTapOpensItsLinkAndIsReported() {
        app.preferences.run { setOnboardingShown(true); saveCityId("213") }
        val service = Robolectric.buildService(ChitaiGorodFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("push@example").addData("uniqueKey", "push-1").addData("title", "Новинки недели")
                .addData("message", "Загляните в каталог").addData("push_url", "https://www.chitai-gorod.ru/catalog").build()
        )

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(context.getString(R.string.notificationChannel), notification.channelId)
        assertEquals("Новинки недели", shadowOf(notification).contentTitle)
        val activity = app.start(intent = shadowOf(notification.contentIntent).savedIntent)

        assertEquals(R.id.catalogFragment, app.navController(activity).currentDestination?.id)
        assertTrue("push-1" in Galvenor.clickedPushes)
    }

    @Test
    fun newPushTokenOnAHuaweiDeviceIsStoredAndHandedToThePushSdk() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        val service = Robolectric.buildService(ChitaiGorodHMSMessagingService::class.java).create().get()
        service.onNewToken("hms-token-1")

        assertEquals("hms-token-1", app.preferences.getPushToken())
        assertEquals("hms-token-1", Galvenor.pushToken)
    }

    @Test
    fun aGuestsPersonalRecommendationsLinkAsksForSignInFirst() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("profile/personal-recommendation")
        app.idle()
        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun linksFromOutsideLandOnTheirScreensUnknownOnesInTheWebViewSocialOnesOutside() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.chitai-gorod.ru/catalog"))
        val activity = app.start(cityId = "213", intent = link) as MainActivity
        assertEquals(R.id.catalogFragment, app.navController(activity).currentDestination?.id)

        activity.openLink("https://www.chitai-gorod.ru/no-such-page")
        app.idle()
        assertEquals(R.id.webViewFragment, app.navController(activity).currentDestination?.id)

        activity.openLink("https://t.me/example_channel")
        assertEquals(Uri.parse("https://t.me/example_channel"), shadowOf(activity).nextStartedActivity.data)
    }
}
