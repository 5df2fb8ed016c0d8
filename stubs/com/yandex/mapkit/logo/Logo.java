// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.Logo (MapKit is not served by any registry):
// keeps the alignment it is given; nothing is drawn.
package com.yandex.mapkit.logo;

public class Logo {
    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
