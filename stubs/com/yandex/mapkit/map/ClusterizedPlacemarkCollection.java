// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterizedPlacemarkCollection (MapKit is not
// served by any registry): keeps its placemarks. clusterPlacemarks groups placemarks standing at the
// same point (no screen distances without a drawn map) and reports each group to the listener.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterizedPlacemarkCollection {
    private final ClusterListener listener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollection(ClusterListener listener) {
        this.listener = listener;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setIcon(image, style);
        placemarks.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setView(view, style);
        placemarks.add(placemark);
        return placemark;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        clusters.clear();
        Map<String, List<PlacemarkMapObject>> byPoint = new LinkedHashMap<>();
        for (PlacemarkMapObject placemark : placemarks) {
            Point p = placemark.getGeometry();
            byPoint.computeIfAbsent(p.getLatitude() + "," + p.getLongitude(), k -> new ArrayList<>()).add(placemark);
        }
        for (List<PlacemarkMapObject> group : byPoint.values()) {
            if (group.size() > 1) {
                Cluster cluster = new Cluster(group);
                clusters.add(cluster);
                listener.onClusterAdded(cluster);
            }
        }
    }

    public void clear() {
        placemarks.clear();
        clusters.clear();
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }
}
