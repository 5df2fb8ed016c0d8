/*
 * Appends ScoreSettings, taken from ScoreSettingsBuilder.l(), to a ScoreTable's list and returns
 * this for chaining.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ScoreTableBuilder extends N0_2 implements G1_2 {
    private ScoreTableBuilder() {
        super(ScoreTable.DEFAULT_INSTANCE);
    }

    public final ScoreTableBuilder addScoreSettings(ScoreSettingsBuilder builder) {
        o();
        ScoreTable scoreTable = (ScoreTable) b;
        ScoreSettings scoreSettings = (ScoreSettings) builder.l();
        // getClass throws NullPointerException on a null from l() before the list is touched.
        scoreSettings.getClass();
        b1_2 scoreSettingsList = scoreTable.scoreSettings;
        // If g() is false, the field is first replaced by T0_2.t(scoreSettingsList), so add goes
        // to whichever list the field then holds.
        if (!scoreSettingsList.g()) {
            scoreTable.scoreSettings = T0_2.t(scoreSettingsList);
        }
        scoreTable.scoreSettings.add(scoreSettings);
        return this;
    }

    ScoreTableBuilder(ScoreTableToken token) {
        super(ScoreTable.DEFAULT_INSTANCE);
    }
}
