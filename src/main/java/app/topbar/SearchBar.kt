/*
 * Draws a search top bar: a fixed-height brand-blue row with a tinted back arrow followed by
 * searchTextField. The caller owns all text state. The value, focus requester, enabled flag,
 * clear, search and keyboard callbacks, and placeholder are passed straight to searchTextField.
 * SearchBar adds only the layout, the theme colours and the back click.
 */
package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.compose.focus.searchTextField
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Search toolbar: a back button followed by the search text field.
 */
@Composable
fun SearchBar(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    enabled: Boolean,
    onBack: () -> Unit,
    clearSearch: () -> Unit,
    onSearch: (String) -> Unit,
    singleLine: Boolean = true,
    onKeyboardAction: () -> Unit = { },
    placeholder: @Composable (() -> Unit),
) {
    // The 56dp height includes the 8dp vertical padding, which leaves 40dp for the arrow and the
    // field.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BaseChGTheme.colorScheme.bgBrandBlue)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Clicking the arrow calls onBack. The arrow is tinted with base0, and its
        // contentDescription is an empty string.
        Image(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            modifier = Modifier.clickable { onBack() },
            colorFilter = ColorFilter.tint(BaseChGTheme.colorScheme.base0),
        )

        // isFocused is always passed as false, whatever the focusRequester does. The 16dp start
        // padding keeps the field apart from the arrow.
        searchTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.padding(start = 16.dp),
            focusRequester = focusRequester,
            isFocused = false,
            enabled = enabled,
            clearSearch = clearSearch,
            onSearch = onSearch,
            singleLine = singleLine,
            onKeyboardAction = onKeyboardAction,
            colors = TextFieldDefaults.textFieldColors(
                textColor = BaseChGTheme.colorScheme.base1000,
                disabledTextColor = BaseChGTheme.colorScheme.base1000,
                backgroundColor = BaseChGTheme.colorScheme.bgElevatedBase,
                cursorColor = BaseChGTheme.colorScheme.brandBlue500,
                focusedIndicatorColor = BaseChGTheme.colorScheme.bgElevatedBase,
                unfocusedIndicatorColor = BaseChGTheme.colorScheme.bgElevatedBase,
                trailingIconColor = BaseChGTheme.colorScheme.base400,
                disabledTrailingIconColor = BaseChGTheme.colorScheme.base400,
                placeholderColor = BaseChGTheme.colorScheme.base400,
            ),
            placeholder = placeholder,
        )
    }
}
