package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow for the content through a graphics layer.
 *
 * @param elevation The z-coordinate at which to place this shadow. The larger the elevation, the more prominent the shadow will appear.
 * @param shape Defines the shadow's shape.
 * @param clip If true, the content will be clipped to the outline defined by the shape.
 * @param ambientColor The color representing the ambient shadow.
 * @param spotColor The color representing the spot shadow.
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor,
): Modifier = if (elevation <= 0.dp && !clip) this else inspectable(
    inspectorInfo = debugInspectorInfo {
        // Inspector properties only describe the modifier to tooling and do not affect drawing.
        name = "shadow"
        properties["elevation"] = elevation
        properties["shape"] = shape
        properties["clip"] = clip
        properties["ambientColor"] = ambientColor
        properties["spotColor"] = spotColor
    }
) {
        // Zero or negative elevation with no clip returns the modifier unchanged. Otherwise one
        // layer applies both shadow and clip. clip defaults to true for any positive elevation.
        graphicsLayer {
            // The layer block is a density scope, so the dp value is converted with the current
            // density.
            shadowElevation = elevation.toPx()
            this.shape = shape
            this.clip = clip
            this.ambientShadowColor = ambientColor
            this.spotShadowColor = spotColor
        }
    }
