package app.cart

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Thin wrapper over Material Checkbox that swaps in theme colors; the default is built from
 * BaseChGTheme.colorScheme, so it follows the active theme. A null onCheckedChange leaves the box
 * unclickable, so a parent must toggle it. Pressed-state colors track interactionSource, which is
 * remembered per call site unless the caller shares one.
 */
@Composable
fun drawToggle(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: CheckboxColors =
        ChGCheckboxColors(
            uncheckedBoxBorderColor = BaseChGTheme.colorScheme.base0,
            uncheckedBoxBorderPressedColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            uncheckedBoxBorderErrorColor = BaseChGTheme.colorScheme.brandBlue500,
            checkedBoxBorderColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkedBoxBorderErrorColor = BaseChGTheme.colorScheme.brandBlue500,
            checkedBoxBorderPressedColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkedBoxBackgroundColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkedBoxBackgroundErrorColor = BaseChGTheme.colorScheme.brandBlue500,
            checkedBoxBackgroundPressedColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkmarkColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkmarkPressedColor = BaseChGTheme.colorScheme.bgElevatedAccent
        )
) = Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
