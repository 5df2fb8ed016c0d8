/*
 * Receives Firebase push messages and token updates and forwards them to the Galvenor SDK. Both
 * callbacks depend on userRepository, which must be set by the injection in onCreate; if it is not
 * set, messages are dropped and the token steps are skipped. A message goes to
 * Galvenor.handleRemoteMessage only when the user has notifications enabled, and its "uniqueKey"
 * is then reported back as received. A new token is stored and sent to Galvenor only when the
 * repository says it differs from the saved one.
 */
package ru.cynetro.chitaigorod.data

import cloud.galvenor.mobile_sdk.Galvenor
import app.repository.UserRepository
import androidx.core.app.NotificationCompat
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.regex.Pattern
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.start.StartActivity

class ChitaiGorodFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Read only after an isInitialized check, so a missing injection makes the repository steps
     * skip instead of throwing.
     */
    lateinit var userRepository: UserRepository

    lateinit var mobileServicesCheckManager: MobileServicesCheckManager

    private val escapeSequencePattern: Pattern by lazy {
        Pattern.compile("\\\\[x]")
    }

    private val hexBytePattern: Pattern by lazy {
        Pattern.compile("[0-9a-fA-F]{2}")
    }

    private val combinedPattern: Pattern by lazy {
        Pattern.compile("(${escapeSequencePattern}${hexBytePattern})+")
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Passed unchanged to Galvenor.handleRemoteMessage together with activityByUrlPrefix, whose
     * single entry also maps to StartActivity.
     */
    private val defaultActivityClass = StartActivity::class.java

    private val activityByUrlPrefix = mapOf(
        "https://shop.example/" to StartActivity::class.java
    )

    override fun onCreate() {
        super.onCreate()
        dagger.android.AndroidInjection.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (this::userRepository.isInitialized) {
            // With notifications turned off nothing is handed to Galvenor, so no uniqueKey is
            // reported for that message either.
            if (userRepository.areNotificationsEnabled()) {
                val channelId = getString(R.string.notificationChannel)
                NotificationCompat.Builder(applicationContext, channelId)
                // The channel id fills three of the argument positions. Only when this call
                // returns true is the message's "uniqueKey" value, if present, passed to
                // Galvenor.onPushReceived.
                if (Galvenor.handleRemoteMessage(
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
                    // A message without a "uniqueKey" data entry is still handled, just not
                    // reported.
                    remoteMessage.data["uniqueKey"]?.let { pushId ->
                        Galvenor.onPushReceived(applicationContext, pushId)
                    }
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
            MobileServicesCheckManager.Companion.MobileServicesAvailability.None,
            MobileServicesCheckManager.Companion.MobileServicesAvailability.GMSAvailable -> return
            MobileServicesCheckManager.Companion.MobileServicesAvailability.HMSAvailable -> Unit
        }
        if (!this::userRepository.isInitialized) return
        // A repeated token skips both the save and the SDK update.
        if (userRepository.isNewPushToken(token)) {
            // The token is saved before Galvenor.updatePushToken runs, so it stays stored even if that call throws.
            userRepository.savePushToken(token)
            Galvenor.updatePushToken(applicationContext, token)
        }
    }

    companion object
}
