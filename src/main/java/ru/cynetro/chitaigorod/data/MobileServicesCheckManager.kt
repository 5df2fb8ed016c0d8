/*
 * Classifies the device by which mobile services framework reports itself usable, logging each
 * probe under the MOBILE_SERVICE tag.
 */
package ru.cynetro.chitaigorod.data

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager.Companion.MobileServicesAvailability

class MobileServicesCheckManager {

    companion object {
        enum class MobileServicesAvailability {
            GMSAvailable,
            HMSAvailable,
            None
        }
    }

    /**
     * Order matters: Google is probed first, so a device with both frameworks reports GMSAvailable
     * and the Huawei probe is skipped; a null context makes both probes false and yields None.
     */
    fun checkAvailability(context: Context?): MobileServicesAvailability {
        return when {
            isGmsAvailable(context) -> MobileServicesAvailability.GMSAvailable
            isHmsAvailable(context) -> MobileServicesAvailability.HMSAvailable
            else -> MobileServicesAvailability.None
        }
    }

    // A result code of 0 means the services are available
    fun isGmsAvailable(context: Context?): Boolean {
        val result = context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        timber.log.Timber.tag("MOBILE_SERVICE").d("isGmsAvailable: $result")
        return result
    }

    fun isHmsAvailable(context: Context?): Boolean {
        // Same rule as the Google check: a null context short-circuits to false without calling
        // the Huawei API.
        val result = context != null && HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
        timber.log.Timber.tag("MOBILE_SERVICE").d("isHmsAvailable: $result")
        return result
    }
}
