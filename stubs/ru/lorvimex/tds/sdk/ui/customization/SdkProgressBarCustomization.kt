// Stand-in for the vendored 3DS SDK's progress-bar style (ru.lorvimex.tds.sdk.ui.customization;
// missing from the vendored copy, no registry serves the SDK): the colour SdkUiCustomization merges
// and the challenge's progress dialog reads.
package ru.lorvimex.tds.sdk.ui.customization

import java.io.Serializable

class SdkProgressBarCustomization : Serializable {
    var color: String? = null
}
