/*
 * Shows an alert dialog that asks the user to open notification settings, with two uppercase text
 * actions stacked in a centred column. Both a tap outside the dialog and the close action call
 * onDismissClick, so the caller handles them the same way; the open action calls
 * onOpenSettingClick. The message body comes from ThemePreviewSingletons.textLambda, and the
 * background uses the theme's bgFlatBase color.
 */
package app.notifications.settings

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun SettingsDialog(onDismissClick: () -> Unit, onOpenSettingClick: () -> Unit) {
    val bgFlatBase: Color = BaseChGTheme.colorScheme.bgFlatBase

    AlertDialog(
        onDismissRequest = {
            onDismissClick()
        },
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 16.dp), // Padding around the content
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Locale.ROOT keeps the uppercasing independent of the device language, so letters
                // such as i are not changed by locale-specific rules like Turkish casing.
                val labelText: String = stringResource(R.string.notifications_settings_alert_button_text_open_settings).uppercase(Locale.ROOT)
                val textColor = BaseChGTheme.colorScheme.brandBlue500
                Text(
                    text = labelText,
                    modifier = Modifier.clickable(onClick = onOpenSettingClick),
                    color = textColor,
                    fontWeight = FontWeight.Normal
                )
                // Leaves a 28 dp vertical gap between the open-settings action and the close
                // action.
                Spacer(modifier = Modifier.height(28.dp))

                val dismissText: String =
                    stringResource(R.string.notifications_settings_alert_button_text_close_dialog).uppercase(Locale.ROOT)
                // The close action has no closing logic of its own. The dialog goes away only if
                // the caller's onDismissClick stops composing it.
                Text(
                    text = dismissText,
                    modifier = Modifier.clickable(onClick = onDismissClick),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontWeight = FontWeight.Normal
                )
            }
        },
        text = ThemePreviewSingletons.textLambda,
        backgroundColor = bgFlatBase
    )
}
