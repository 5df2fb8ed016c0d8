// Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (MapKit is not served by
// any registry): a placemark keeps its point, icon and tap listeners; tap() stands in for a user's
// tap on the (not drawn) map and calls the listeners as MapKit does, until one handles it.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;
import java.util.ArrayList;
import java.util.List;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private Object icon;
    private IconStyle iconStyle;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider image) {
        this.icon = image;
    }

    public void setIcon(ImageProvider image, IconStyle style) {
        this.icon = image;
        this.iconStyle = style;
    }

    void setView(ViewProvider view, IconStyle style) {
        this.icon = view;
        this.iconStyle = style;
    }

    public Object getIcon() {
        return icon;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    public boolean tap() {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, geometry)) {
                return true;
            }
        }
        return false;
    }
}
