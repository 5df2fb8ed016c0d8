/*
 * Draw modifier node whose cached drawing can be explicitly discarded.
 */
package graphics

import androidx.compose.ui.node.DrawModifierNode

interface CachedDrawNode : DrawModifierNode {
    fun resetCache()
}
