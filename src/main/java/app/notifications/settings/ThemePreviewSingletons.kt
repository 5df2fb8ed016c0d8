/*
 * Keeps the dialog message as a single stored composable lambda, which SettingsDialog reuses as
 * its text slot.
 */
package app.notifications.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

// Message text shown inside the notification settings dialog.
internal object ThemePreviewSingletons {
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.notifications_settings_alert_message_1),
            color = BaseChGTheme.colorScheme.base1000.copy(alpha = 0.55f),
            fontSize = 16.sp
        )
    }
}
