/*
 * Holds a list of ScoreSettings, started as T0_2.s() and appended to through ScoreTableBuilder. H
 * answers numbered requests with a new instance, a builder or DEFAULT_INSTANCE, which the static
 * block creates and registers with T0_2.B.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ScoreTable extends T0_2 implements G1_2 {
    b1_2 scoreSettings = T0_2.s();

    private ScoreTable() {
    }

    // answers the message runtime's requests by index
    @Override
    protected final Object H(int code, Object ignore0, Object ignore1) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ScoreSettings.class goes into this array next to the string; ScoreSettings is
                // the type that addScoreSettings appends to scoreSettings.
                return v(DEFAULT_INSTANCE, "", new Object[]{"", ScoreSettings.class});
            case 3:
                return new ScoreTable();
            case 4:
                return new ScoreTableBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ScoreTableBuilder newBuilder() {
        return (ScoreTableBuilder) DEFAULT_INSTANCE.i();
    }


    final static ScoreTable DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new ScoreTable();
        T0_2.B(ScoreTable.class, DEFAULT_INSTANCE);
    }
}
