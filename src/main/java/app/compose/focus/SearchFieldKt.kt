/*
 * Draws a search input on top of outlinedTextField that fills the available width, takes focus
 * through the given FocusRequester and calls onClick when tapped. Text state belongs to the
 * caller: value is only read here, and edits come back through onValueChange. The keyboard's
 * action key is set to Search; pressing it passes the current text to onSearch and then calls
 * onKeyboardAction. While text is present, the decoration slot shows a clear button, plus a
 * spinner when isFocused is true.
 */
package app.compose.focus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.components.outlinedTextField
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun searchTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    isFocused: Boolean,
    clearSearch: () -> Unit,
    onSearch: (String) -> Unit,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    colors: TextFieldColors,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    placeholder: @Composable () -> Unit,
    trailingIcon: (@Composable () -> Unit)? = placeholder,
    singleLine: Boolean = true,
    onKeyboardAction: () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so full width, the focus requester and the
    // click handler are added after whatever it already sets.
    outlinedTextField(value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .clickable(onClick = onClick),
        enabled = enabled,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        keyboardOptions = KeyboardOptions(capitalization = capitalization, imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch(value.text)
            onKeyboardAction()
        }),
        decoration = {
            // Progress indicator and clear button are shown only while there is text
            if (value.text.isNotEmpty()) {
                // Spinner and clear button sit side by side, centred vertically within the
                // decoration slot.
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    // isFocused comes from the caller and is not read from the field itself, so
                    // the spinner follows whatever state the caller tracks.
                    if (isFocused) {
                        // Spinner is 16 dp across with a 2 dp stroke, coloured from the theme.
                        CircularProgressIndicator(Modifier.size(16.dp),
                            BaseChGTheme.colorScheme.ultramarine500,
                            2.dp)
                    }
                    // The button only calls clearSearch, so clearing the text is up to the caller.
                    IconButton(onClick = clearSearch,
                        enabled = true,
                        content = SearchFieldIcons.clear)
                }
            }
        },
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = singleLine,
        colors = colors)
}
