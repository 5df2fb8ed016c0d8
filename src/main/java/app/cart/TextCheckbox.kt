/*
 * Shows a checkbox beside plain text in a row aligned to the top, and can make the whole row
 * toggle it. The checked value comes from the caller and every change is reported through
 * onCheckedChange, so the caller must keep the state and pass it back.
 */
package app.cart

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.clickable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Opt-in is needed because LocalMinimumInteractiveComponentEnforcement is experimental Material
 * API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun textCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    enabled: Boolean = true,
    textColor: Color = BaseChGTheme.colorScheme.base1000,
    fontSize: TextUnit = 14.sp,
    isClickable: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) {
    // When isClickable is set, a tap on the row reports the opposite of the current value, e.g.
    // checked = true calls onCheckedChange(false). Otherwise an empty Modifier adds nothing.
    val clickableModifier = if (isClickable) {
        Modifier.clickable {
            onCheckedChange(!checked)
        }
    } else Modifier
    // The caller's modifier comes first in the chain and the optional click handling is appended
    // after it.
    Row(
        modifier = modifier.then(clickableModifier),
        verticalAlignment = Alignment.Top
    ) {
        // Drop the minimum touch-target padding around the checkbox
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // The toggle reports to the same callback as the row, so both paths deliver the same
            // new value.
            drawToggle(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled
            )
        }

        // The text fills the width left beside the toggle. The 12.dp start and 1.dp top padding
        // match checkboxWithText, and fontSize defaults to 14.sp.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 1.dp,
                ),
            text = text,
            color = textColor,
            fontSize = fontSize,
        )
    }
}
