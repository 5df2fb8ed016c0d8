// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.HorizontalAlignment (MapKit is not served by
// any registry).
package com.yandex.mapkit.logo;

public enum HorizontalAlignment { LEFT, CENTER, RIGHT }
