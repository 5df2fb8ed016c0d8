/*
 * Holds detector settings with fixed numeric defaults, a payload and a nested ScoreTable, written
 * through DetectorSettingsBuilder. H answers numbered requests with a new instance, a builder or
 * DEFAULT_INSTANCE, which the static block creates and registers with T0_2.B.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class DetectorSettings extends T0_2 implements G1_2 {
    /**
     * The builder ORs in 2 when it sets payload and 32 when it sets scoreTable; both together from
     * 0 give 34.
     */
    int bitField0;
    private String label = "";
    r0_2 payload = r0_2.b;
    private int maxResults = 10;
    private float threshold = 0.5f;
    private float tolerance = 0.05f;
    private M2_2 extraOptions;
    private Y0_2 scales = T0_2.p();
    private int mode = 1;
    private int width = 320;
    private int sampleSize = 4;
    private int level = 2;
    /**
     * Starts null and is only assigned by setScoreTable; package-private so the builder can write
     * it.
     */
    ScoreTable scoreTable;

    private DetectorSettings() {
    }

    // answers the message runtime's requests by index
    @Override
    protected final Object H(int code, Object ignore0, Object ignore1) {
        // Code 1 gives the byte 1, codes 4 to 6 give a new instance, a builder and the default,
        // and code 2 or any unknown code gives null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return v(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new DetectorSettings();
            case 4:
                return new DetectorSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static DetectorSettingsBuilder newBuilder() {
        return (DetectorSettingsBuilder) DEFAULT_INSTANCE.i();
    }

    final static DetectorSettings DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DetectorSettings();
        T0_2.B(DetectorSettings.class, DEFAULT_INSTANCE);
    }
}
