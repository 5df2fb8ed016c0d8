/*
 * Provides a composable error handler that draws nothing and ignores the Throwable.
 */
package app.dashboard.preview

import androidx.compose.runtime.Composable

object EmptyErrorHandler {

    @Composable
    fun ignoreError(it: Throwable) = Unit
}
