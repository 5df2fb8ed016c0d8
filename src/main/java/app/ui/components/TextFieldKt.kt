package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The looks the app's text field comes in. */
enum class TextFieldType {
    Default,
}

/**
 * The app's underlined text field on a clear background, in the app's colours unless the caller
 * passes its own. A single-line field shows one line whatever maxLines says.
 */
@Composable
fun textField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: TextFieldType = TextFieldType.Default,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = textFieldColors(),
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    when (type) {
        TextFieldType.Default -> TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            colors = colors,
        )
    }
}

@Composable
fun textFieldColors(): TextFieldColors = TextFieldDefaults.textFieldColors(
    textColor = BaseChGTheme.colorScheme.base1000,
    backgroundColor = Color.Transparent,
    cursorColor = BaseChGTheme.colorScheme.brandBlue500,
    focusedIndicatorColor = BaseChGTheme.colorScheme.brandBlue500,
    unfocusedIndicatorColor = BaseChGTheme.colorScheme.base300,
    errorIndicatorColor = BaseChGTheme.colorScheme.red500,
    focusedLabelColor = BaseChGTheme.colorScheme.base500,
    unfocusedLabelColor = BaseChGTheme.colorScheme.base500,
    placeholderColor = BaseChGTheme.colorScheme.base400,
)
