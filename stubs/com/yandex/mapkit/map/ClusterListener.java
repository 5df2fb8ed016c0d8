// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterListener (MapKit is not served by any
// registry).
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
