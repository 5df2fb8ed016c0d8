/*
 * Lays out a full-width row with a title that takes all the spare width, a 4dp gap, and an
 * AppCheckbox at the end. Each toggle is forwarded to onCheckedChange. The checked state comes
 * from the caller, so nothing changes on screen until the caller passes a new value.
 */
package app.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.appTypography
import app.typography.rowTitleTextStyle
import app.ui.checkbox.AppCheckbox
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
public fun TitledCheckbox(
    title: String,
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit // Callback when checkbox state changes
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title text next to the checkbox
        Text(
            text = title,
            modifier = Modifier.weight(1f), // Occupies available space for alignment
            color = BaseChGTheme.colorScheme.base1000.copy(alpha = when(checked) {
                // The title's opacity depends on checked, not on enabled: when checked the title
                // is fully opaque, and when unchecked it drops to 0.3 even if the box is enabled.
                true -> 1f
                false -> 0.3f
            }),
            style = rowTitleTextStyle(typography = appTypography())
        )

        Spacer(modifier = Modifier.width(4.dp)) // Space between text and checkbox

        // Checkbox
        AppCheckbox(enabled, checked) { isChecked ->
            onCheckedChange(isChecked)
        }
    }
}
