/*
 * Wraps the material Checkbox with the app's themed colours as a default, passing every other
 * argument straight through. The checked state and the disabled states use the theme's accent
 * colour for the box and border. The unchecked state leaves the box and checkmark transparent and
 * draws only a base0 border.
 */
package app.cart

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The interaction source is remembered at the call site so it survives recomposition. Passing null
 * for onCheckedChange makes the Checkbox itself ignore clicks, leaving the toggling to a parent. A
 * caller-supplied colors value replaces the whole themed palette.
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
            checkedCheckmarkColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            uncheckedCheckmarkColor = Color.Transparent,
            checkedBoxColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            uncheckedBoxColor = Color.Transparent,
            disabledCheckedBoxColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            disabledUncheckedBoxColor = Color.Transparent,
            disabledIndeterminateBoxColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            checkedBorderColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            uncheckedBorderColor = BaseChGTheme.colorScheme.base0,
            disabledBorderColor = BaseChGTheme.colorScheme.bgElevatedAccent,
            disabledIndeterminateBorderColor = BaseChGTheme.colorScheme.bgElevatedAccent
        )
) = Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
