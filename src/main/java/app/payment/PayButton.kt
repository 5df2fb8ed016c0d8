package app.payment

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ChGButton

/** The brand button that starts an order's payment. */
@Composable
fun PayButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes textRes: Int,
    contentPadding: PaddingValues,
) {
    ChGButton(modifier = modifier, onClick = onClick, contentPadding = contentPadding, textRes = textRes)
}
