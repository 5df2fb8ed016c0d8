/*
 * Renders a filter screen for choosing facet values: an optional search field, a scrolling list of
 * checkable rows, and an apply button pinned at the bottom. SearchFilterScreen holds no state of
 * its own. The lists, query text and flags arrive as parameters, and every user action leaves
 * through a callback, so the caller must pass new lists after each toggle for the checkmarks to
 * change. Rows go through FilterItemRow into the private FilterItem, and toFilterItem turns a
 * facet list value into the id and title pair those rows display.
 */
package app.filter

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.focus.searchTextField
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight32
import java.util.Locale
import product.ui.TextButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ui.checkbox.drawCheckbox

@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    StyledText(text, modifier)
}

@Composable
fun FilterItemRow(
    item: SuggestionItemIdAndTitle,
    checked: Boolean,
    onCheckedChanged: (Boolean, SuggestionItemIdAndTitle) -> Unit,
    modifier: Modifier = Modifier,
    isLast: Boolean = false
) {
    FilterItem(
        item = item,
        checked = checked,
        onCheckedChanged = onCheckedChanged,
        modifier = modifier,
        isLast = isLast
    )
}

/**
 * The facet value becomes the id, and a null title becomes an empty string, so such a row shows
 * blank text rather than failing.
 */
fun GetFacetResult.GetFacetDataItem.FacetListValue.toFilterItem(): SuggestionItemIdAndTitle =
    SuggestionItemIdAndTitle(id = value, title.orEmpty())

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchFilterScreen(
    selectedItems: List<SuggestionItemIdAndTitle>,
    allItems: List<SuggestionItemIdAndTitle>,
    applyEnabled: Boolean,
    listValuesFilterTitle: String,
    onCheckedChanged: (Boolean, SuggestionItemIdAndTitle) -> Unit,
    onApplyButtonClick: () -> Unit,
    showSearch: Boolean,
    searchSuggestionQuery: TextFieldValue,
    searchHint: String?,
    onSearchQueryChange: (TextFieldValue) -> Unit,
    onClearSearch: () -> Unit,
    onSearch: (String) -> Unit,
    searchEnabled: Boolean,
    showNoResults: Boolean,
) {
    // These local helpers only forward to the caller's callbacks, so the search field and button
    // lambdas below hold no logic of their own.
    fun forwardSearchQuery(it: TextFieldValue) = onSearchQueryChange(it)
    fun invokeClearSearch() = onClearSearch()
    // Queries that are empty or only whitespace are dropped. For example, "  " never reaches
    // onSearch, while " a" is passed on untrimmed.
    fun submitSearch(query: String) {
        if (query.any { !it.isWhitespace() }) {
            onSearch(query)
        }
    }
    fun invokeApply() = onApplyButtonClick()

    fun LazyListScope.buildFilterItems() {
        // The selected block appears only when something is selected. Its rows are always drawn
        // checked, whether or not the item also appears in allItems.
        if (selectedItems.isNotEmpty()) {
            stickyHeader { }
            selectedItems.forEachIndexed { index, item ->
                item {
                    // isLast is true only for the final selected row, which leaves out the divider
                    // under it. Rows in the full list keep the default false, so each of them
                    // draws a divider.
                    FilterItemRow(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                        item = item,
                        checked = true,
                        onCheckedChanged = onCheckedChanged,
                        isLast = index == selectedItems.lastIndex,
                    )
                }
            }
        }
        // The check compares counts, not ids. With 5 items in all and 5 selected, the full list is
        // hidden. With 5 in all and 2 selected, all 5 are shown, and the 2 selected ones appear
        // again, checked.
        if (allItems.size > selectedItems.size) {
            if (selectedItems.isNotEmpty()) {
                item { }
                item { }
                item { }
                // This pinned header is added only when a selected block sits above it. Its
                // background of bgFlatBase hides rows that scroll beneath it while it is pinned.
                stickyHeader {
                    HeaderText(
                        text = if (showSearch) {
                            stringResource(
                                R.string.search_filter_header_text_template,
                                listValuesFilterTitle.lowercase(Locale.getDefault()),
                            )
                        } else {
                            stringResource(R.string.search_filter_header_others)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BaseChGTheme.colorScheme.bgFlatBase)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
            // Rows are keyed by item id. Compose requires keys to be unique within a lazy list, so
            // allItems must not contain duplicate ids.
            items(
                count = allItems.size,
                key = { index -> allItems[index].id },
            ) { index ->
                val item = allItems[index]
                // A row counts as checked when any selected item has the same id. Each row scans
                // the whole selected list to decide this.
                val checked = selectedItems.any { it.id == item.id }
                FilterItemRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    item = item,
                    checked = checked,
                    onCheckedChanged = onCheckedChanged,
                )
            }
        }
        item { }
    }

    // Both the list and the no-results box take weight 1f inside this column. That makes them fill
    // the space left over, so the apply button stays at the bottom either way.
    Column(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showSearch) {
            val focusRequester = FocusRequester()
            val textFieldColors = TextFieldDefaults.textFieldColors(
                textColor = BaseChGTheme.colorScheme.base1000,
                disabledTextColor = BaseChGTheme.colorScheme.base1000,
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                cursorColor = BaseChGTheme.colorScheme.brandBlue500,
                focusedIndicatorColor = BaseChGTheme.colorScheme.base300,
                unfocusedIndicatorColor = BaseChGTheme.colorScheme.base300,
                trailingIconColor = BaseChGTheme.colorScheme.base400,
                disabledTrailingIconColor = BaseChGTheme.colorScheme.base400,
                placeholderColor = BaseChGTheme.colorScheme.base400,
            )
            val searchFieldModifier = Modifier
                .height(56.dp)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
            // The field stays enabled at all times. Its focus state comes from searchEnabled, and
            // submitting goes through the whitespace check in submitSearch.
            searchTextField(
                    value = searchSuggestionQuery,
                    onValueChange = { forwardSearchQuery(it) },
                    modifier = searchFieldModifier,
                    focusRequester = focusRequester,
                    isFocused = searchEnabled,
                    clearSearch = { invokeClearSearch() },
                    onSearch = { submitSearch(it) },
                    colors = textFieldColors,
                    enabled = true,
                    placeholder = {
                                searchHint?.let {
                                    // The placeholder text is drawn only when searchHint is
                                    // non-null.
                                    Text(
                                        text = it,
                                        style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
                                    )
                                }
                            },
                    leadingIcon = {
                                searchHint?.let {
                                    // The search icon is also gated on searchHint, so a null hint
                                    // removes both the placeholder and the icon.
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_24_search),
                                            contentDescription = null,
                                            tint = BaseChGTheme.colorScheme.base300
                                        )
                                    }
                                }
                            }
            )
        }
        // When showNoResults is set, the message replaces the list completely, and none of the
        // rows, including selected ones, are shown.
        if (showNoResults) {
            Box(modifier = Modifier.weight(1f)) {
                NoResultsMessage()
            }
        } else {
            LazyColumn(modifier = Modifier.weight(1f)) {
                buildFilterItems()
            }
        }
        // The button has a minimum height of 48dp. It can be pressed only while applyEnabled is
        // true, and pressing it simply forwards to onApplyButtonClick.
        TextButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                .defaultMinSize(minHeight = 48.dp),
            onClick = { invokeApply() },
            enabled = applyEnabled,
            text = stringResource(R.string.search_filter_apply_button_text),
        )
    }
}

/**
 * Centers a gray no-results message in whatever space the weighted box around it provides.
 */
@Composable
private fun NoResultsMessage() {
    Box(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.search_filter_no_results),
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Left,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
        )
    }
}

/**
 * Draws header text in the base1000 color with the header text style, and applies the caller's
 * modifier as given.
 */
@Composable
private fun StyledText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = BaseChGTheme.colorScheme.base1000,
        style = defaultTypography.textStyle15Line20SpacingNeg024Weight32()
    )
}

/**
 * Draws one checkable row with an optional divider below it. Tapping anywhere on the row or its
 * divider toggles the item. The checkbox reports its new value through the same callback, so both
 * paths end in onCheckedChanged with this item. The row keeps no checked state of its own, so
 * nothing changes on screen until the caller passes a new checked value.
 */
@Composable
private fun FilterItem(
    item: SuggestionItemIdAndTitle,
    checked: Boolean,
    onCheckedChanged: (Boolean, SuggestionItemIdAndTitle) -> Unit,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
) {
    // Sends the opposite of the current state. For example, when checked is true, a tap calls
    // onCheckedChanged(false, item).
    fun toggleChecked(): Unit = onCheckedChanged(!checked, item)

    fun shouldShowDivider(): Boolean = !isLast

    // The title takes weight 1f, so it fills the width left over and pushes the checkbox to the
    // end of the row.
    @Composable
    fun RowScope.renderTitle(): Unit = Text(
        text = item.title,
        modifier = Modifier.weight(1f),
        color = BaseChGTheme.colorScheme.base1000,
        style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
    )

    @Composable
    fun renderCheckbox(): Unit = drawCheckbox(
        checked = checked,
        onCheckedChanged = { onCheckedChanged(it, item) },
    )

    @Composable
    fun renderRow(): Unit = Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                renderTitle()
                renderCheckbox()
            }

    @Composable
    fun renderDividerIfNeeded(): Unit = if (shouldShowDivider()) {
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = BaseChGTheme.colorScheme.base100,
                    thickness = 1.dp
                )
            } else { }

    @Composable
    fun renderContent(): Unit = Column(
        modifier = Modifier.clickable { toggleChecked() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        renderRow()
        renderDividerIfNeeded()
    }

    renderContent()
}
