package app.ui.components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The app's snackbar host: a message shown as MessageSnackbarData takes its own container colour,
 * any other the default dark one.
 */
@Composable
fun AppSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState) { snackbarData ->
        val visuals = snackbarData.visuals
        Snackbar(
            snackbarData = snackbarData,
            containerColor = (visuals as? MessageSnackbarData)?.containerColor ?: BaseChGTheme.colorScheme.base900,
            contentColor = BaseChGTheme.colorScheme.base0,
        )
    }
}

/** The same host for screens on the Material 2 scaffold. */
@Composable
fun AppSnackbarHost(snackbarHostState: androidx.compose.material.SnackbarHostState) {
    androidx.compose.material.SnackbarHost(snackbarHostState) { snackbarData ->
        androidx.compose.material.Snackbar(
            snackbarData = snackbarData,
            backgroundColor = BaseChGTheme.colorScheme.base900,
            contentColor = BaseChGTheme.colorScheme.base0,
        )
    }
}
