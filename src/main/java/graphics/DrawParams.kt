package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Attributes which should be calculated on layout and could be used during draw.
 */
interface DrawParams {
    /**
     * Size of draw area.
     */
    val size: Size

    /**
     * Current density used for draw.
     */
    val density: Density

    /**
     * Layout direction of draw block.
     */
    val layoutDirection: LayoutDirection
}
