/*
 * Builds a ScoreSettings by appending floats to its weights and thresholds lists, and by setting
 * count and limit along with their bits in bitField0. Each method returns this, so calls can be
 * chained.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class ScoreSettingsBuilder extends N0_2 implements G1_2 {
    private ScoreSettingsBuilder() {
        super(ScoreSettings.DEFAULT_INSTANCE);
    }

    public final ScoreSettingsBuilder addWeight(float weight) {
        o();
        ScoreSettings scoreSettings = (ScoreSettings) b;
        Y0_2 weights = scoreSettings.weights;
        // If weights.g() is false, the field is first replaced by T0_2.q(weights), and G0 then
        // appends to whichever list the field holds.
        if (!weights.g()) {
            scoreSettings.weights = T0_2.q(weights);
        }
        scoreSettings.weights.G0(weight);
        return this;
    }

    public final ScoreSettingsBuilder addThreshold(float threshold) {
        o();
        ScoreSettings scoreSettings = (ScoreSettings) b;
        Y0_2 thresholds = scoreSettings.thresholds;
        // The same check as in addWeight, applied to thresholds.
        if (!thresholds.g()) {
            scoreSettings.thresholds = T0_2.q(thresholds);
        }
        scoreSettings.thresholds.G0(threshold);
        return this;
    }

    public final ScoreSettingsBuilder setCount(int count) {
        o();
        ScoreSettings scoreSettings = (ScoreSettings) b;
        // Bit value 1 marks count; together with setLimit's 2, setting both from 0 leaves
        // bitField0 at 3.
        scoreSettings.bitField0 |= 1;
        scoreSettings.count = count;
        return this;
    }

    public final ScoreSettingsBuilder setLimit(int limit) {
        o();
        ScoreSettings scoreSettings = (ScoreSettings) b;
        scoreSettings.bitField0 |= 1 << 1;
        scoreSettings.limit = limit;
        return this;
    }

    /**
     * H passes null, and the token is ignored.
     */
    ScoreSettingsBuilder(ScoreSettingsToken token) {
        super(ScoreSettings.DEFAULT_INSTANCE);
    }
}
