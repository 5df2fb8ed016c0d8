// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (MapKit is not served by
// any registry): keeps the placemarks and clusterized collections added to the map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection {
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<ClusterizedPlacemarkCollection> collections = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setIcon(image);
        placemarks.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setIcon(image, style);
        placemarks.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(listener);
        collections.add(collection);
        return collection;
    }

    public void clear() {
        placemarks.clear();
        collections.clear();
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public List<ClusterizedPlacemarkCollection> getCollections() {
        return collections;
    }
}
