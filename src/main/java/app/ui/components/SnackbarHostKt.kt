/*
 * Offers one SnackbarHost name for both the Material and Material 3 snackbar states, with the
 * overload picked by the type of state passed in.
 */
package app.ui.components

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SnackbarHost(snackbarHostState: SnackbarHostState) {
    // Each message the state shows is drawn with the default Material Snackbar for its data.
    androidx.compose.material.SnackbarHost(
        snackbarHostState,
        snackbar = { snackbarData -> Snackbar(snackbarData) }
    )
}

/** The same host for the Material 3 state the composable screens hold. */
@Composable
fun SnackbarHost(snackbarHostState: androidx.compose.material3.SnackbarHostState) {
    // Messages here use the Material 3 Snackbar instead.
    androidx.compose.material3.SnackbarHost(
        snackbarHostState,
        snackbar = { snackbarData -> androidx.compose.material3.Snackbar(snackbarData) }
    )
}
