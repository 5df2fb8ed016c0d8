// Stand-in for the "Galvenor" push/CRM SDK's entry point, which no registry here serves.
package cloud.galvenor.mobile_sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import android.util.Log
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID

/**
 * Push delivery and the CRM backend aren't rebuilt: init records its configuration and gives the
 * device a UUID, operations, tokens and pushes are logged; a message of the SDK that reaches the app
 * is shown as a notification.
 */
object Galvenor {

    private const val TAG = "Galvenor"

    var configuration: GalvenorConfiguration? = null
        private set

    var pushServices: List<GalvenorPushService> = emptyList()
        private set

    private var logLevel = Level.INFO

    private var deviceUuid: String? = null

    private val deviceUuidSubscribers = mutableListOf<(String) -> Unit>()

    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<GalvenorPushService>) {
        val subscribers: List<(String) -> Unit>
        val uuid: String
        synchronized(this) {
            this.configuration = configuration
            this.pushServices = pushServices
            uuid = deviceUuid ?: UUID.randomUUID().toString().also { deviceUuid = it }
            subscribers = deviceUuidSubscribers.toList()
            deviceUuidSubscribers.clear()
        }
        log("init ${configuration.domain} ${configuration.endpointId} ${pushServices.map { it.tag }}")
        subscribers.forEach { it(uuid) }
    }

    /** Calls [subscription] with the device UUID once init has given one. */
    fun subscribeDeviceUuid(subscription: (String) -> Unit) {
        val uuid = synchronized(this) {
            if (deviceUuid == null) deviceUuidSubscribers.add(subscription)
            deviceUuid
        }
        uuid?.let(subscription)
    }

    fun setLogLevel(level: Level) {
        logLevel = level
    }

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        log("operation $operationSystemName $operationBody")
    }

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBodyJson: String) {
        log("operation $operationSystemName $operationBodyJson")
    }

    /** The last push token the app handed over. */
    var pushToken: String? = null
        private set

    /** The keys of the pushes the app reported as clicked, in order. */
    val clickedPushes: MutableList<String> = mutableListOf()

    fun updatePushToken(context: Context, token: String) {
        pushToken = token
        log("push token updated")
    }

    /**
     * Shows a message of the SDK (one whose data carries "uniqueKey") as a notification on the given
     * channel: "title" and "message" from its data, a tap opening the activity whose URL prefix its
     * "push_url" starts with (else [defaultActivity]) with the extras the app reads ("push_url",
     * "uniq_push_key"). Other messages aren't the SDK's: false.
     */
    fun handleRemoteMessage(
        context: Context,
        message: Any?,
        channelId: String,
        channelName: String,
        pushSmallIcon: Int,
        defaultActivity: Class<*>,
        channelDescription: String?,
        activities: Map<String, Class<*>>?
    ): Boolean {
        val data = (message as? RemoteMessage)?.data ?: return false
        val key = data["uniqueKey"] ?: return false
        val url = data["push_url"]
        val activity = activities?.entries?.firstOrNull { url != null && url.startsWith(it.key) }?.value ?: defaultActivity
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply { description = channelDescription }
        )
        val intent = Intent(context, activity).putExtra("push_url", url).putExtra("uniq_push_key", key)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(pushSmallIcon)
            .setContentTitle(data["title"])
            .setContentText(data["message"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, key.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(key.hashCode(), notification)
        log("remote message $key shown on channel $channelId")
        return true
    }

    fun onPushReceived(context: Context, uniqKey: String) {
        log("push received $uniqKey")
    }

    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String) {
        clickedPushes += uniqKey
        log("push clicked $uniqKey $buttonUniqKey")
    }

    private fun log(message: String) {
        if (logLevel <= Level.INFO) Log.i(TAG, message)
    }
}
