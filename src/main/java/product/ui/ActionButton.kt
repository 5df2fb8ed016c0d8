package product.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import buttons.PrimaryButton

/** The screen's main action in the primary button's look, its label from a string resource in the caller's style. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes titleResId: Int,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    textStyle: TextStyle,
) {
    PrimaryButton(modifier = modifier, onClick = onClick, contentPadding = contentPadding) {
        Text(text = stringResource(titleResId), style = textStyle)
    }
}
