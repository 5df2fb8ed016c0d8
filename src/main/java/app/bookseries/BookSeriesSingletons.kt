/*
 * Holds one shared composable lambda that shows the empty-state view.
 */
package app.bookseries

import androidx.compose.runtime.Composable
import app.ui.catalog.EmptyStateView

object BookSeriesSingletons {
    val content: @Composable () -> Unit = {
        EmptyStateView()
    }
}
