package app.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import app.compose.focus.searchTextField
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Search toolbar: a back button followed by the search text field.
 */
@Composable
fun SearchBar(
    value: S0.O_2,
    onValueChange: (S0.O_2) -> Unit,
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
    // The bar fills the width at a fixed height, and the back button and text field are centered
    // vertically inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(a1.h_2.o(56f))
            .background(BaseChGTheme.colorScheme.bgBrandBlue)
            .padding(horizontal = a1.h_2.o(16f), vertical = a1.h_2.o(8f)),
        verticalAlignment = l0.c_2.a.i(),
    ) {

        // A tap anywhere on the icon calls onBack. The empty description gives the icon no spoken
        // label.
        B.v_2.b(
            imageVector = T.a_2.a(S.a_2.a_3.a),
            contentDescription = "",
            modifier = Modifier.clickable { onBack() },
            colorFilter = r0.v0_2.b.b(BaseChGTheme.colorScheme.base0),
        )

        // Both indicator colors match the field background, so no indicator shows when focused or
        // not. The disabled text color matches the enabled one, so disabled text keeps its normal
        // look.
        searchTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.padding(start = a1.h_2.o(16f)),
            focusRequester = focusRequester,
            enabled = enabled,
            clearSearch = clearSearch,
            onSearch = onSearch,
            singleLine = singleLine,
            onKeyboardAction = onKeyboardAction,
            colors = R.i1_2.a.i(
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
