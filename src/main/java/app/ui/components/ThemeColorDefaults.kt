/*
 * Builds the outlined text field color set used with this theme. Every exposed parameter defaults
 * to a BaseChGTheme color and is forwarded by name to TextFieldDefaults.outlinedTextFieldColors.
 * Colors that are not exposed here, such as leading icon or disabled border colors, keep
 * Material's defaults. The function must be composable because outlinedTextFieldColors is
 * composable.
 */
package app.ui.components

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * In the error state only the border and label turn red500; both icon colors stay brandBlue500.
 * The disabled trailing icon also keeps the enabled blue.
 */
@Composable
fun colors(
    textColor: Color = BaseChGTheme.colorScheme.base1000,
    disabledTextColor: Color = BaseChGTheme.colorScheme.base400,
    unfocusedLabelColor: Color = BaseChGTheme.colorScheme.base400,
    focusedLabelColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    placeholderColor: Color = BaseChGTheme.colorScheme.base400,
    disabledPlaceholderColor: Color = BaseChGTheme.colorScheme.base400,
    trailingIconColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    disabledTrailingIconColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    cursorColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgFlatBase,
    focusedBorderColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    unfocusedBorderColor: Color = BaseChGTheme.colorScheme.base300,
    errorBorderColor: Color = BaseChGTheme.colorScheme.red500,
    errorLabelColor: Color = BaseChGTheme.colorScheme.red500,
    errorTrailingIconColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    errorLeadingIconColor: Color = BaseChGTheme.colorScheme.brandBlue500,
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = textColor,
    disabledTextColor = disabledTextColor,
    backgroundColor = backgroundColor,
    cursorColor = cursorColor,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    errorBorderColor = errorBorderColor,
    errorLeadingIconColor = errorLeadingIconColor,
    trailingIconColor = trailingIconColor,
    disabledTrailingIconColor = disabledTrailingIconColor,
    errorTrailingIconColor = errorTrailingIconColor,
    focusedLabelColor = focusedLabelColor,
    unfocusedLabelColor = unfocusedLabelColor,
    errorLabelColor = errorLabelColor,
    placeholderColor = placeholderColor,
    disabledPlaceholderColor = disabledPlaceholderColor,
)
