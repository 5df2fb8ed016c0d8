// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.VerticalAlignment (MapKit is not served by
// any registry).
package com.yandex.mapkit.logo;

public enum VerticalAlignment { TOP, BOTTOM }
