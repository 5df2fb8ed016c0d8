/*
 * Supplies a snackbar renderer that draws the given data with the container color carried by its
 * visuals and the theme's base0 color for the content.
 */
package app.ui.components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SnackbarPreviews {
    /**
     * The cast needs MessageSnackbarData. Any other SnackbarVisuals throws ClassCastException.
     */
    val snackbarPreview: @Composable (data: SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            containerColor = (data.visuals as MessageSnackbarData).containerColor,
            contentColor = BaseChGTheme.colorScheme.base0,
        )
    }
}
