/*
 * Draws a read-only search bar that shows the current query. Typing and query-change events are
 * discarded, while back, clear and the camera button forward to callbacks from the constructor.
 * Each forwarding lambda is remembered against its own callback. A new callback instance therefore
 * yields a new handler, while an unchanged one keeps the same object across recompositions.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.topbar.SearchBar

/**
 * Внешняя лямбда для SearchBar, которая вызывает внутреннюю лямбду
 */
private class SearchBarLambda(
    private val state: SearchScreenState,
    private val onBack: () -> Unit,
    private val onClearSearch: () -> Unit,
    private val onSearchInputClick: () -> Unit
) {
    private fun ignoreSearchTextChange(newText: androidx.compose.ui.text.input.TextFieldValue) {
    }
    private fun invokeBack(onBack: () -> Unit) {
        onBack()
    }
    private fun invokeClearSearch(onClearSearch: () -> Unit) {
        onClearSearch()
    }
    private fun ignoreQueryChange(query: String) {
    }
    private fun invokeSearchInputClick(onSearchInputClick: () -> Unit) {
        onSearchInputClick()
    }
    @Composable
    fun SearchBarContent() {
        // A null query is shown as an empty field.
        val searchQuery = state.searchQuery ?: ""
        val textFieldValue = androidx.compose.ui.text.input.TextFieldValue(searchQuery)
        val focusRequester = FocusRequester()
        val handleBack = remember(onBack) {
            { invokeBack(onBack) }
        }
        val handleClearSearch = remember(onClearSearch) {
            { invokeClearSearch(onClearSearch) }
        }
        // These are references to methods with empty bodies, paired with isEditable = false below.
        // Any edits or query changes that reach them are dropped.
        val handleValueChange = ::ignoreSearchTextChange
        val handleQueryChange = ::ignoreQueryChange
        // The search input callback is triggered by the camera button, not by tapping the text.
        val handleSearchInputClick = remember(onSearchInputClick) {
            { invokeSearchInputClick(onSearchInputClick) }
        }
        SearchBar(
            searchText = textFieldValue,
            onTextChange = handleValueChange,
            focusRequester = focusRequester,
            isInSearchMode = false,
            onBack = handleBack,
            onClearClick = handleClearSearch,
            onQueryChange = handleQueryChange,
            isEditable = false,
            onCameraClick = handleSearchInputClick,
            notFoundTextCard = {}
        )
    }
}
