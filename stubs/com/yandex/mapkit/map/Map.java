// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (MapKit is not served by any registry): it
// keeps the camera position (moves take effect at once and report finished), the logo and the map
// objects; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), 1f, 0f, 0f);
    private final Logo logo = new Logo();
    private final MapObjectCollection mapObjects = new MapObjectCollection();

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The box's centre, zoomed so its larger span (in degrees) fills a world-wide tile once. */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        Point centre = new Point((sw.getLatitude() + ne.getLatitude()) / 2, (sw.getLongitude() + ne.getLongitude()) / 2);
        double span = Math.max(Math.abs(ne.getLatitude() - sw.getLatitude()), Math.abs(ne.getLongitude() - sw.getLongitude()));
        float zoom = span == 0.0 ? 21f : (float) Math.max(0.0, Math.min(21.0, Math.log(360.0 / span) / Math.log(2)));
        return new CameraPosition(centre, zoom, 0f, 0f);
    }

    public Logo getLogo() {
        return logo;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }
}
