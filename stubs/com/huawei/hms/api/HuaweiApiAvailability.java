// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS base SDK), which no registry here serves.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers SUCCESS (0) when the HMS Core app ({@value #HMS_CORE}) is installed, else SERVICE_MISSING.
 */
public class HuaweiApiAvailability {

    private static final int SUCCESS = 0;

    private static final int SERVICE_MISSING = 1;

    private static final String HMS_CORE = "com.huawei.hwid";

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
