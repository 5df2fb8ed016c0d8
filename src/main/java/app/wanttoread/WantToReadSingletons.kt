/*
 * One shared composable rendering EmptyStateView, passed as the list's empty content.
 */
package app.wanttoread

import androidx.compose.runtime.Composable
import app.ui.catalog.EmptyStateView

object WantToReadSingletons {

    val content: @Composable () -> Unit = { EmptyStateView() }

}
