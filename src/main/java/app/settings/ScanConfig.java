/*
 * Top-level scan configuration holding one DetectorSettings and one CropSettings, both set through
 * ScanConfigBuilder. H answers numbered requests with a new instance, a builder or
 * DEFAULT_INSTANCE, which the static block creates and registers with T0_2.B.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;

public final class ScanConfig extends T0_2<ScanConfig, ScanConfigBuilder> implements G1_2 {
    /**
     * setDetectorSettings ORs in 1 and setCropSettings 2, so setting both from 0 gives 3.
     */
    int bitField0;
    DetectorSettings detectorSettings;
    CropSettings cropSettings;

    private ScanConfig() {
    }

    // answers the message runtime's requests by index
    @Override
    protected final Object H(int code, Object ignore0, Object ignore1) {
        // Code 1 gives the byte 1; codes 4 to 6 give an instance, a builder and the default.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return v(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ScanConfigBuilder newBuilder() {
        return (ScanConfigBuilder) DEFAULT_INSTANCE.i();
    }


    final static ScanConfig DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new ScanConfig();
        T0_2.B(ScanConfig.class, DEFAULT_INSTANCE);
    }
}
