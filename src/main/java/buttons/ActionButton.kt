package buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's main action in the primary button's look, with its label from a string resource. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    @StringRes textRes: Int,
) {
    PrimaryButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        textRes = textRes,
        contentPadding = contentPadding,
    )
}
