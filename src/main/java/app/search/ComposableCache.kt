/*
 * Holds one composable lambda, created once, that draws IconRenderer's icon.
 */
package app.search

import androidx.compose.runtime.Composable

object ComposableCache {
    val content: @Composable () -> Unit = { IconRenderer.drawIcon() }
}
