// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterTapListener (MapKit is not served by
// any registry).
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
