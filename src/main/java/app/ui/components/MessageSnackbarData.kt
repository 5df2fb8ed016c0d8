/*
 * Snackbar visuals that carry a message, a duration and a custom container color, with no action
 * label and no dismiss action.
 */
package app.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color

class MessageSnackbarData(
    override val message: String,
    val containerColor: Color,
    override val duration: SnackbarDuration,
) : SnackbarVisuals {
    override val actionLabel: String? = null

    override val withDismissAction: Boolean
        get() = false
}
