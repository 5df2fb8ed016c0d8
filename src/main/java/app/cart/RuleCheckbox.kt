/*
 * Shows a checkbox beside rich text in a row aligned to the top, where the text reports where it
 * was tapped. The box and the text hold no checked state themselves: box toggles go to
 * onCheckedChange, so the caller must pass the new checked value back, and text taps go to
 * onRuleClick.
 */
package app.cart

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Opt-in is needed because LocalMinimumInteractiveComponentEnforcement is experimental Material
 * API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun checkboxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: AnnotatedString,
    enabled: Boolean = true,
    textColor: Color = BaseChGTheme.colorScheme.base1000,
    onCheckedChange: (Boolean) -> Unit,
    onRuleClick: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // Drop the minimum touch-target padding around the checkbox
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // Only this toggle sits inside the provider, so the text beside it keeps the default
            // enforcement.
            drawToggle(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        }

        // Row measures the toggle first, so fillMaxWidth here takes only the width left beside it.
        // The click lambda gets the character offset of the tap within text, which the caller can
        // use to find an annotation at that offset.
        ClickableText(
            modifier = Modifier
                .fillMaxWidth().padding(
                    start = 12.dp,
                    top = 1.dp,
                ),
            text = text,
            style = TextStyle.Default.copy(color = textColor, fontSize = 15.sp),
            onClick = { onRuleClick(it) }
        )
    }
}
