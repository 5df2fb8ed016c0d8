/*
 * Handles Huawei push messages the same way as the Firebase service: messages go to
 * Galvenor.handleRemoteMessage when notifications are enabled, and anything the SDK does not
 * handle falls back to HmsMessageService's own onMessageReceived. Token updates are stored and
 * sent to Galvenor only on devices classed as HMS-only, and only when the token is new.
 */
package ru.cynetro.chitaigorod.data

import cloud.galvenor.mobile_sdk.Galvenor
import app.repository.UserRepository
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.start.StartActivity

class ChitaiGorodHMSMessagingService : HmsMessageService() {

    lateinit var userRepository: UserRepository

    lateinit var mobileServicesCheckManager: MobileServicesCheckManager

    override fun onCreate() {
        super.onCreate()
        dagger.android.AndroidInjection.inject(this)
    }

    override fun onMessageDelivered(msgId: String?, e: Exception?) {
        super.onMessageDelivered(msgId, e)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (this::userRepository.isInitialized) {
            if (userRepository.areNotificationsEnabled()) {
                val channelId = getString(R.string.notificationChannel)
                // Unlike the Firebase service, no uniqueKey is reported here; the only follow-up
                // is the super call when handling returns false.
                if (!Galvenor.handleRemoteMessage(
                        applicationContext,
                        remoteMessage,
                        channelId,
                        channelId,
                        R.drawable.chito_gorod_notification_icon,
                        defaultActivityClass,
                        channelId,
                        activityByUrlPrefix
                    )
                ) {
                    super.onMessageReceived(remoteMessage)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        when (
            mobileServicesCheckManager.checkAvailability(
                applicationContext
            )
        ) {
            // checkAvailability tests Google services first, so on a device that has both it
            // reports GMSAvailable and the Huawei token is ignored here.
            MobileServicesCheckManager.Companion.MobileServicesAvailability.None,
            MobileServicesCheckManager.Companion.MobileServicesAvailability.GMSAvailable -> return
            MobileServicesCheckManager.Companion.MobileServicesAvailability.HMSAvailable -> Unit
        }
        if (!this::userRepository.isInitialized) return
        if (userRepository.isNewPushToken(token)) {
            userRepository.savePushToken(token)
            Galvenor.updatePushToken(applicationContext, token)
        }
    }

    /**
     * Declared after the methods but still initialised at construction, before any callback can
     * read them.
     */
    private val defaultActivityClass = StartActivity::class.java

    private val activityByUrlPrefix = mapOf(
        "https://shop.example/" to StartActivity::class.java
    )
}
