/*
 * Holds crop settings with fixed field defaults, written through CropSettingsBuilder. H answers
 * numbered requests with a new instance, a new builder or DEFAULT_INSTANCE, which the static block
 * creates and registers with T0_2.B when the class loads.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class CropSettings extends T0_2 implements G1_2 {
    /**
     * CropSettingsBuilder ORs in 4 when it sets payload and 8 when it sets data, so setting both
     * from 0 gives 12.
     */
    int bitField0;
    private String name = "";
    private String label = "";
    r0_2 payload = r0_2.b;
    r0_2 data = r0_2.b;
    private float insetLeft = 0.25f;
    private float insetTop = 0.25f;
    private float insetRight = 0.5f;
    private float insetBottom = 0.85f;
    private int scale = 1;


    private CropSettings() {
    }

    // answers the message runtime's requests by index
    @Override
    protected final Object H(int code, Object ignore0, Object ignore1) {
        // Because of the minus one, code 1 gives the byte 1, code 4 a new instance, code 5 a
        // builder and code 6 the default, while code 2 gives null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return v(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new CropSettings();
            case 4:
                return new CropSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static CropSettingsBuilder newBuilder() {
        return (CropSettingsBuilder) DEFAULT_INSTANCE.i();
    }

    final static CropSettings DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new CropSettings();
        T0_2.B(CropSettings.class, DEFAULT_INSTANCE);
    }
}
