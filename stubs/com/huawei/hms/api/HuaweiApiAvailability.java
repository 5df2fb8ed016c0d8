// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS base SDK), which no registry here serves.
package com.huawei.hms.api;

import android.content.Context;

/**
 * Answers as a device without Huawei Mobile Services: the check gives SERVICE_MISSING, never
 * SUCCESS (0).
 */
public class HuaweiApiAvailability {

    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
