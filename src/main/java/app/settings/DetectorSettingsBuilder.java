/*
 * Sets the payload and score table of a DetectorSettings; each setter marks its bit in bitField0
 * and returns this for chaining.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class DetectorSettingsBuilder extends N0_2 implements G1_2 {
    private DetectorSettingsBuilder() {
        super(DetectorSettings.DEFAULT_INSTANCE);
    }

    public final DetectorSettingsBuilder setScoreTable(ScoreTableBuilder builder) {
        o();
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        ScoreTable scoreTable = (ScoreTable) builder.l();
        // getClass throws NullPointerException if builder.l() returned null, before anything is
        // stored.
        scoreTable.getClass();
        detectorSettings.scoreTable = scoreTable;
        detectorSettings.bitField0 |= 1 << 5;
        return this;
    }

    public final DetectorSettingsBuilder setPayload(r0_2 payload) {
        o();
        DetectorSettings detectorSettings = (DetectorSettings) this.b;
        // Throws NullPointerException on null before the bit or the field changes.
        payload.getClass();
        detectorSettings.bitField0 |= 1 << 1;
        detectorSettings.payload = payload;
        return this;
    }

    /**
     * H passes null, and the token is ignored.
     */
    DetectorSettingsBuilder(DetectorSettingsToken token) {
        super(DetectorSettings.DEFAULT_INSTANCE);
    }
}
