/*
 * Fallback draw params: unspecified size, density and font scale of one, left-to-right direction.
 */
package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object DefaultDrawParams : DrawParams {
    override val size = Size.Unspecified

    override val density = Density(1f, 1f)

    override val layoutDirection = LayoutDirection.Ltr
}
