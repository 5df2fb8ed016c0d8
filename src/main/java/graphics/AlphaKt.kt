/*
 * Applies a clipped alpha graphics layer, skipping the layer at full opacity.
 */
package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.alpha(
    alpha: Float,
): Modifier = if (alpha == 1f) this else
    graphicsLayer(
        alpha = alpha,
        clip = true
    )
