/*
 * Sets the payload and data fields of a CropSettings; each setter marks its field's bit in
 * bitField0 and returns this for chaining.
 */
package app.settings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class CropSettingsBuilder extends N0_2 implements G1_2 {
    private CropSettingsBuilder() {
        super(CropSettings.DEFAULT_INSTANCE);
    }

    public final CropSettingsBuilder setData(r0_2 data) {
        o();
        CropSettings cropSettings = (CropSettings) this.b;
        // getClass throws NullPointerException on null, before the bit or the field changes.
        data.getClass();
        cropSettings.bitField0 |= 1 << 3;
        cropSettings.data = data;
        return this;
    }

    public final CropSettingsBuilder setPayload(r0_2 payload) {
        o();
        CropSettings cropSettings = (CropSettings) this.b;
        payload.getClass();
        cropSettings.bitField0 |= 1 << 2;
        cropSettings.payload = payload;
        return this;
    }

    /**
     * H passes null here, and the token is ignored.
     */
    CropSettingsBuilder(CropSettingsToken token) {
        super(CropSettings.DEFAULT_INSTANCE);
    }
}
