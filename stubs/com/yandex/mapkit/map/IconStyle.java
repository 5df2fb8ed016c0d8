// Stand-in for Yandex MapKit's com.yandex.mapkit.map.IconStyle (MapKit is not served by any
// registry): the icon's anchor only, set through the field or the chaining setter.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    public PointF anchor;

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }
}
