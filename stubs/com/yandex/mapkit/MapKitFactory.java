// Stand-in for Yandex MapKit's MapKitFactory (the SDK is not served by any registry): the two calls
// the start makes and getInstance for the map screens. It keeps the API key and whether the kit was
// initialised; no map is rendered.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static boolean initialized;
    private static final MapKit instance = new MapKit();

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (apiKey == null) {
            throw new AssertionError("MapKitFactory.setApiKey must be called before initialize");
        }
        initialized = true;
    }

    public static MapKit getInstance() {
        return instance;
    }
}
