// Stand-in for Yandex MapKit's com.yandex.mapkit.map.IconStyle (MapKit is not served by any
// registry): the icon's anchor only.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;

    public PointF getAnchor() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }
}
