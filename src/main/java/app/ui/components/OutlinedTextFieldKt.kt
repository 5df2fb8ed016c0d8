package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The app's outlined field: the material one with the app's colours unless the caller passes its
 * own, and the caller's content padding. A single-line field shows one line whatever maxLines says.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun outlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = outlinedTextFieldColors(),
    contentPadding: PaddingValues = TextFieldDefaults.outlinedTextFieldPadding(),
    decoration: (@Composable () -> Unit)? = null,
) {
    // The decoration is drawn in the trailing slot, before the trailing icon.
    val trailing: (@Composable () -> Unit)? = if (decoration == null) trailingIcon else {
        {
            Row(verticalAlignment = Alignment.CenterVertically) {
                decoration()
                trailingIcon?.invoke()
            }
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.defaultMinSize(
            minWidth = TextFieldDefaults.MinWidth,
            minHeight = TextFieldDefaults.MinHeight,
        ),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailing,
                colors = colors,
                contentPadding = contentPadding,
            )
        },
    )
}

@Composable
fun outlinedTextFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = BaseChGTheme.colorScheme.base1000,
    cursorColor = BaseChGTheme.colorScheme.brandBlue500,
    focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500,
    unfocusedBorderColor = BaseChGTheme.colorScheme.base300,
    errorBorderColor = BaseChGTheme.colorScheme.orange500,
    placeholderColor = BaseChGTheme.colorScheme.base400,
)
