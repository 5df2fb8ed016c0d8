package ru.cynetro.chitaigorod.data

import android.content.Context
import com.google.android.gms.common.a_2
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
     * GMS is tested first, so a device with both services reports GMSAvailable. A null context
     * gives None.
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
        // A null context short-circuits to false before the availability API is called.
        val result = context != null && a_2.q().i(context) == 0
        Zh.a_2.f("MOBILE_SERVICE").a("isGmsAvailable: $result")
        return result
    }

    fun isHmsAvailable(context: Context?): Boolean {
        // As with GMS, a null context gives false without a query, and only a result of 0 counts
        // as available.
        val result = context != null && HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
        Zh.a_2.f("MOBILE_SERVICE").a("isHmsAvailable: $result")
        return result
    }
}
