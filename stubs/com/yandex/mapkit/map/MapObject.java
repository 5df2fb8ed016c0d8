// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObject (MapKit is not served by any
// registry): user data and visibility.
package com.yandex.mapkit.map;

public class MapObject {
    private Object userData;
    private boolean visible = true;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
