/*
 * Holds score settings: count and limit, each with a presence bit, plus weights and thresholds
 * lists that start as T0_2.p() and grow through ScoreSettingsBuilder. H answers numbered requests
 * with a new instance, a builder or DEFAULT_INSTANCE, which the static block creates and registers
 * with T0_2.B.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class ScoreSettings extends T0_2 implements G1_2 {
    /**
     * setCount ORs in 1 and setLimit 2; the list adders set no bit.
     */
    int bitField0;
    int count;
    int limit;
    Y0_2 weights = T0_2.p();
    private int reservedA;
    private int reservedB;
    Y0_2 thresholds = T0_2.p();

    private ScoreSettings() {
    }

    // answers the message runtime's requests by index
    @Override
    protected final Object H(int code, Object ignore0, Object ignore1) {
        // Code 1 gives the byte 1; codes 4 to 6 give an instance, a builder and the default.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return v(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ScoreSettings();
            case 4:
                return new ScoreSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ScoreSettingsBuilder newBuilder() {
        return (ScoreSettingsBuilder) DEFAULT_INSTANCE.i();
    }


    final static ScoreSettings DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new ScoreSettings();
        T0_2.B(ScoreSettings.class, DEFAULT_INSTANCE);
    }
}
