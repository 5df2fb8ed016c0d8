/*
 * Fills a ScanConfig with settings taken from the nested builders' l() results. It marks bit value
 * 1 for detector settings and 2 for crop settings, and returns this for chaining.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N0_2;

public final class ScanConfigBuilder extends N0_2<ScanConfig, ScanConfigBuilder> implements G1_2 {
    private ScanConfigBuilder() {
        super(ScanConfig.DEFAULT_INSTANCE);
    }

    public final ScanConfigBuilder setDetectorSettings(DetectorSettingsBuilder builder) {
        o();
        ScanConfig scanConfig = (ScanConfig) this.b;
        DetectorSettings detectorSettings = (DetectorSettings) builder.l();
        // getClass rejects a null from builder.l() with NullPointerException before anything is
        // stored.
        detectorSettings.getClass();
        scanConfig.detectorSettings = detectorSettings;
        scanConfig.bitField0 |= 1;
        return this;
    }

    public final ScanConfigBuilder setCropSettings(CropSettingsBuilder builder) {
        o();
        ScanConfig scanConfig = (ScanConfig) this.b;
        CropSettings cropSettings = (CropSettings) builder.l();
        cropSettings.getClass();
        scanConfig.cropSettings = cropSettings;
        scanConfig.bitField0 |= 1 << 1;
        return this;
    }

    /**
     * H passes null, and the token is ignored.
     */
    ScanConfigBuilder(ScanConfigToken token) {
        super(ScanConfig.DEFAULT_INSTANCE);
    }
}
