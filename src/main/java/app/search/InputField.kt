/*
 * Wraps the shared outlinedTextField as a single-line number input whose text is owned by the
 * caller. The value comes in as a parameter, each edit goes back out through onValueChange, and
 * the only state kept here is a remembered focus flag. Focus events are checked against that flag,
 * so onFocus and onFocusLost run once per real focus change. The Done keyboard action clears focus
 * and then reports the current text to onDone. The caller supplies the FocusRequester, which is
 * chained into the modifier so the caller can move focus to this field.
 */
package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.components.outlinedTextField
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
public fun InputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    onDone: (String) -> Unit,
    onFocus: (TextFieldValue) -> Unit,
    onFocusLost: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit = {},
    imeAction: ImeAction = ImeAction.Done,
) {

    // Read during composition so the Done action can drop focus from whichever node currently
    // holds it.
    val focusManager = LocalFocusManager.current

    // Kept across recompositions because onFocusChanged can report a state that has not changed,
    // for example when the node is first attached; comparing against this flag filters those
    // repeats out.
    val isFocused = remember { mutableStateOf(false) }

    // Focus callbacks fire only when the text is non-empty and focus actually changed. With empty
    // text isFocused is still updated, but no callback fires.
    val focusModifier = modifier
        .focusRequester(focusRequester)
        .onFocusChanged { focusState ->
            if (isFocused.value != focusState.isFocused) {
                if (value.text.isNotEmpty()) {
                    // Example: the field holds "150" and the user taps elsewhere, so isFocused
                    // turns false while the flag is true and onFocusLost("150") runs; tapping back
                    // in passes the whole TextFieldValue, selection included, to onFocus.
                    if (!focusState.isFocused)
                        onFocusLost(value.text)
                    else
                        onFocus(value)
                }

                isFocused.value = focusState.isFocused // Update the focus state
            }
        }

    // The same composable fills both label and placeholder, and both border colors are the same,
    // so the outline looks the same with and without focus. The number keyboard is only requested:
    // onValueChange passes the text through unfiltered, so the caller decides which characters to
    // accept. Done hands onDone value.text from the current composition.
    outlinedTextField(
        value = value,
        onValueChange = remember(onValueChange) {
            { stringValue ->
                onValueChange(stringValue)
            }
        },
        modifier = focusModifier,
        singleLine = true,
        label = placeholder,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        leadingIcon = leadingIcon,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = BaseChGTheme.colorScheme.base1000,
            disabledTextColor = BaseChGTheme.colorScheme.base1000,
            trailingIconColor = BaseChGTheme.colorScheme.base500,
            disabledTrailingIconColor = BaseChGTheme.colorScheme.base500,
            leadingIconColor = BaseChGTheme.colorScheme.base500,
            disabledLeadingIconColor = BaseChGTheme.colorScheme.base500,
            cursorColor = BaseChGTheme.colorScheme.brandBlue500,
            placeholderColor = BaseChGTheme.colorScheme.base400,
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            focusedBorderColor = BaseChGTheme.colorScheme.base300,
            unfocusedBorderColor = BaseChGTheme.colorScheme.base300
        ),
        contentPadding = PaddingValues(vertical = 10.dp, horizontal = 16.dp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onDone(value.text)
        })
    )
}
