/*
 * Modifier element that draws into a content draw scope.
 */
package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface ContentDrawer : Modifier.Element {
    fun ContentDrawScope.draw()
}
