// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Cluster (MapKit is not served by any
// registry): a group of placemarks shown as one, with its own appearance placemark.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(List<PlacemarkMapObject> placemarks) {
        this.placemarks = placemarks;
        this.appearance = new PlacemarkMapObject(placemarks.get(0).getGeometry());
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public int getSize() {
        return placemarks.size();
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    public void addClusterTapListener(ClusterTapListener listener) {
        tapListeners.add(listener);
    }

    public boolean tap() {
        for (ClusterTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onClusterTap(this)) {
                return true;
            }
        }
        return false;
    }
}
