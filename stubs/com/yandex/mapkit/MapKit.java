// Stand-in for Yandex MapKit's com.yandex.mapkit.MapKit (MapKit is not served by any registry): the
// kit instance MapKitFactory hands out; it only records whether it is started.
package com.yandex.mapkit;

public final class MapKit {
    private boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
