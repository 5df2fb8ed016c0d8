package app.image3

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * One shared zero-size Constraints, so zeroSize() never allocates a new instance.
 */
private val ZeroSize = Constraints.fixed(0, 0)

/** Return [height] coerced between [Constraints.minHeight] and [Constraints.maxHeight]. */
internal fun Constraints.coerceHeight(height: Float) = height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
/** Return [width] coerced between [Constraints.minWidth] and [Constraints.maxWidth]. */
internal fun Constraints.coerceWidth(width: Float) = width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())

internal fun zeroSize(): Constraints = ZeroSize

/** Returns [model] if it's an [ImageRequest] or otherwise wraps it in an [ImageRequest]. */
@Composable
internal fun requestOf(model: Any?): ImageRequest {
    // An ImageRequest is used as it is. Any other model, including null, becomes the data of a new
    // request built with the composition's LocalContext.
    return when (model) {
        is ImageRequest -> model
        else -> ImageRequest.Builder(LocalContext.current).data(model).build()
    }
}

/** Rounds this size to whole pixels. */
internal fun Size.toPixelSize(): IntSize {
    // Each side is rounded to the nearest pixel, so 10.5 x 3.4 becomes 11 x 3. roundToInt throws
    // on NaN.
    return IntSize(
        width.roundToInt(),
        height.roundToInt(),
    )
}

/**
 * Convert [ContentScale] to [Scale].
 */
internal fun ContentScale.toScaleMode(): Scale {
    // Only Fit and Inside map to FIT. Every other ContentScale, such as Crop or FillBounds, maps
    // to FILL.
    return if (this == ContentScale.Fit || this == ContentScale.Inside) {
        Scale.FIT
    } else {
        Scale.FILL
    }
}
