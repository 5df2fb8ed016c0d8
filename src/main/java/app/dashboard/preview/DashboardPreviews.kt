/*
 * Exposes composable lambdas that forward to the preview objects, ready to pass as item, screen or
 * error slots; errorContent and errorHandler both discard their Throwable.
 */
package app.dashboard.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DashboardPreviews {

    val itemContent: @Composable LazyItemScope.() -> Unit = { SpacerItemContent.drawSpacer(this) }

    val errorContent: @Composable (Throwable) -> Unit = { EmptyErrorContent.ignoreError(it) }

    val screenContent: @Composable () -> Unit = { DashboardScreenPreview.renderScreen() }

    val errorHandler: @Composable (Throwable) -> Unit = { EmptyErrorHandler.ignoreError(it) }

    val loadingScreenContent: @Composable () -> Unit = { LoadingScreenPreview.renderLoadingScreen() }

}
