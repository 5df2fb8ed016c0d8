// Stand-in for the "Galvenor" push/CRM SDK's entry point (the app calls it by the shrunk name I2.j_2),
// which no registry here serves.
package cloud.galvenor.mobile_sdk

import android.content.Context
import android.util.Log
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID

/**
 * Push delivery and the CRM backend aren't rebuilt: init records its configuration and gives the
 * device a UUID, operations, tokens and pushes are logged, and no push is shown by the SDK.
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

    fun updatePushToken(context: Context, token: String) {
        log("push token updated")
    }

    /** Returns whether the SDK showed the message as its own push: never, as delivery isn't rebuilt. */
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
        log("remote message on channel $channelId not handled")
        return false
    }

    fun onPushReceived(context: Context, uniqKey: String) {
        log("push received $uniqKey")
    }

    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String) {
        log("push clicked $uniqKey $buttonUniqKey")
    }

    private fun log(message: String) {
        if (logLevel <= Level.INFO) Log.i(TAG, message)
    }
}
