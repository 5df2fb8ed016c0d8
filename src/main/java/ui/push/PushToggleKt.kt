/*
 * Shows the push description above a checkbox and hands each change to onPushChecked. It matches
 * the first layout of PushNotificationSection but shows no matter what the checked value is.
 */
package ui.push

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.components.CheckboxWithText
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun PushToggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onPushChecked: (Boolean) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            fontSize = 13.sp,
            text = stringResource(R.string.push_description),
            color = BaseChGTheme.colorScheme.base500
        )
        // The box reflects only the checked argument, so the caller must recompose with the new
        // value for it to change.
        CheckboxWithText(checked = checked, text = stringResource(R.string.push_checkbox)) {
            onPushChecked(it)
        }
    }
}
