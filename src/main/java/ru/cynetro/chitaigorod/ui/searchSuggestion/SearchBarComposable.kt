/*
 * Draws the search bar bound to the suggestion state's query and routes edits, clearing and
 * submissions to the given callbacks. Back hides the keyboard before navigating up. Focus is
 * requested once so the user can start typing straight away.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.fragment.findNavController
import app.extensions.hideKeyboard
import app.search2.SearchComposables
import app.search2.SearchSuggestionState
import app.topbar.SearchBar

class SearchBarComposable(
    private val state: State<SearchSuggestionState?>,
    private val onQueryChange: (TextFieldValue) -> Unit,
    private val focusRequester: FocusRequester,
    private val onSearch: (String) -> Unit,
    private val fragment: SearchSuggestionFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SearchBarContent()
    }

    @Composable
    private fun SearchBarContent() {
        // A null state shows an empty query.
        SearchBar(
            value = state.value?.query ?: TextFieldValue(""),
            onValueChange = onQueryChange,
            onBack = {
                fragment.hideKeyboard()
                fragment.findNavController().navigateUp()
            },
            focusRequester = focusRequester,
            enabled = true,
            clearSearch = { onQueryChange(TextFieldValue("")) },
            onSearch = { query ->
                if (query.any { !it.isWhitespace() }) {
                    // Reached only when the query holds at least one non-whitespace character. For
                    // example, "  " is dropped, while " a " is passed on untrimmed.
                    onSearch(query)
                }
            },
            placeholder = SearchComposables.notFoundContent
        )
        // Keyed on Unit, this runs once when the bar enters composition, not on every query
        // change.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
