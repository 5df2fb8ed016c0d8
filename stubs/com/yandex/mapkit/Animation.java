// Stand-in for Yandex MapKit's com.yandex.mapkit.Animation (MapKit is not served by any registry):
// the kind and duration of a camera move; the stand-in map moves at once.
package com.yandex.mapkit;

public class Animation {
    public enum Type { SMOOTH, LINEAR }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
