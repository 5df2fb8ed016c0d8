// Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (MapKit is not served by any
// registry): an empty FrameLayout that holds a stand-in Map (camera, logo, placemarks); no map is
// drawn.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map();
    private boolean started;
    private boolean noninteractive;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** With true the map takes no gestures. */
    public void setNoninteractive(boolean noninteractive) {
        this.noninteractive = noninteractive;
    }

    public boolean isNoninteractive() {
        return noninteractive;
    }
}
