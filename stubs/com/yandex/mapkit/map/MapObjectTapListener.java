// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectTapListener (MapKit is not served by
// any registry).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
