/*
 * Provides a composable error slot that draws nothing and ignores the Throwable.
 */
package app.dashboard.preview

import androidx.compose.runtime.Composable

object EmptyErrorContent {

    @Composable
    fun ignoreError(it: Throwable) = Unit

}
