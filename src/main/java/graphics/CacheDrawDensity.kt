/*
 * Exposes density, font scale, size and layout direction taken from the current draw params, and
 * keeps the last draw block it created.
 */
package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CacheDrawDensity(
) : Density {
    /**
     * Holds the default params, with unspecified size, until a caller assigns real ones.
     */
    var params: DrawParams = DefaultDrawParams
    var cacheBlock: DrawCacheBlock? = null
    val size: Size
        get() = params.size

    fun createBlock(block: ContentDrawScope.() -> Unit): DrawCacheBlock {
        return DrawCacheBlock(block)
            .also { cacheBlock = it }
    }

    val layoutDirection: LayoutDirection
        get() = params.layoutDirection

    override val density: Float
        get() = params.density.density
    override val fontScale: Float
        get() = params.density.fontScale
}
