// Stand-in for Huawei Mobile Services' com.huawei.hms.location.FusedLocationProviderClient (HMS is
// not served by any registry): as on a device without HMS, the last-location task never completes.
package com.huawei.hms.location;

import android.location.Location;
import com.huawei.hmf.tasks.Task;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return new Task<>(false, null);
    }
}
