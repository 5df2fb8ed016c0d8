/*
 * Lays out the suggestion area under the search bar. It picks one view from the current suggestion
 * state, then stacks a scrollable header and body over it inside a Box padded above the keyboard.
 * The fragment renders each part. When a tag in the body is tapped, focus returns to the search
 * field before the tag reaches onTag. A null state renders nothing.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import components.BrandBar
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.ui.components.BrandDivider
import app.search2.SearchSuggestionState

class SuggestionsComposable(
    private val state: State<SearchSuggestionState?>,
    private val fragment: SearchSuggestionFragment,
    private val onQueryChange: (TextFieldValue) -> Unit,
    private val scrollState: ScrollState,
    private val onSearch: (String) -> Unit,
    private val onTagClicked: (List<String>) -> Unit,
    private val focusRequester: FocusRequester,
    private val onTag: (String) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxWidth().imePadding()) {
            val currentState = state.value
            if (currentState != null) {
                // Short queries still loading show only the loading bar
                if (currentState.isIncludeLoading() && currentState.query.text.length < 3) {
                    // The branches are tried in order. For the query "ab" while loading, only the
                    // divider shows, but "abc" while loading falls through to the suggestion,
                    // empty-result and blank checks.
                    BrandDivider(modifier = Modifier.fillMaxWidth())
                } else if (currentState.isSuggestionsVisibleForQuery()) {
                    fragment.renderSuggestionState(currentState, onQueryChange)
                } else if (currentState.isEmptyResult()) {
                    // The empty-result bar embeds the raw query text in bold markup and searches
                    // for that exact text when clicked.
                    BrandBar(
                        modifier = Modifier.padding(16.dp, 14.dp),
                        textSize = 15f,
                        style = fragment.searchTextStyle(),
                        text = "Искать <b>«${currentState.query.text}»</b>",
                        onClick = { onSearch(currentState.query.text) }
                    )
                } else if (currentState.isBlankState()) {
                    fragment.renderPlaceholder()
                }
                // The Column is emitted after whichever branch ran, so it sits on top of that
                // branch in the Box and appears for every non-null state.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .background(BaseChGTheme.colorScheme.bgFlatBase)
                ) {
                    fragment.renderHeader(state, onTagClicked)
                    fragment.renderBody(state) { tag ->
                        focusRequester.requestFocus()
                        // Focus is requested first so the search field gets it back before the tag
                        // is handled.
                        onTag(tag)
                    }
                }
            }
        }
    }
}
