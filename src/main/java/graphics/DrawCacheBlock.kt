package graphics

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Holds the draw block created by [CacheDrawDensity.createBlock].
 */
class DrawCacheBlock(
    val block: ContentDrawScope.() -> Unit
)
