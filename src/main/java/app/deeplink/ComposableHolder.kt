/*
 * Holds two replaceable composable lambdas, each an empty no-op until reassigned.
 */
package app.deeplink

import androidx.compose.runtime.Composable

object ComposableHolder {
    var firstComposable: @Composable () -> Unit = { }
    var secondComposable: @Composable () -> Unit = { }
}
