package app.ui.checkbox

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The material checkbox in the app's colours; it only changes when the caller passes checked back. */
@Composable
fun AppCheckbox(
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = BaseChGTheme.colorScheme.brandBlue500,
            uncheckedColor = BaseChGTheme.colorScheme.base300,
            checkmarkColor = BaseChGTheme.colorScheme.base0,
        ),
    )
}
