/*
 * Shows a paged list in a lazy column and picks what to draw from the paging load states. The
 * first refresh with no items replaces the whole list with a loading bar. After that, the refresh
 * state chooses between a loader row, an error row with retry and report actions, or the items
 * with an optional empty row. The append state then adds a bottom error or loading row, and a
 * remembered color state set in each branch drives the column background.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.composeui.placeholder.ErrorContent
import app.composeui.placeholder.ErrorPlaceholder
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Padding and spacing are plain integers turned into dp, so the defaults give 24 dp above and
 * below the content and 32 dp between rows. If backgroundColor is not passed, it equals
 * loadingBackgroundColor and the background looks the same in every state.
 */
@Composable
fun <T : Any> pagedListScreen(
    modifier: Modifier = Modifier,
    horizontalPadding: Int,
    listItems: LazyPagingItems<T>,
    verticalContentPadding: Int = 24,
    itemSpacing: Int = 32,
    header: @Composable (() -> Unit)? = null,
    listItemComposable: @Composable (T) -> Unit,
    emptyContent: @Composable (() -> Unit)? = null,
    loadingContent: @Composable (() -> Unit)? = null,
    context: Context,
    onSendReport: (Map<String, String>) -> Unit,
    loadingBackgroundColor: Color = BaseChGTheme.colorScheme.bgFlatBase,
    backgroundColor: Color = loadingBackgroundColor,
) {
    // Remembered at this level rather than inside the column, so the scroll state stays in
    // composition while the column is swapped out for the full-screen loader.
    val lazyListState = rememberLazyListState()
    // Uses backgroundColor while loading, on errors and when empty, loadingBackgroundColor while items are shown
    val backgroundColorState = remember { mutableStateOf(backgroundColor) }
    // Only a load with no items yet takes this path. A refresh while items exist goes to the
    // column below, where the header stays on screen.
    if (
        listItems.itemCount == 0 &&
        listItems.loadState.refresh == LoadState.Loading
    ) {
        loadingContent?.invoke() ?: BrandBar(modifier = Modifier.fillMaxWidth())
    } else {
        LazyColumn(
            modifier = modifier
                .background(backgroundColorState.value)
                .padding(horizontal = horizontalPadding.dp),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = verticalContentPadding.dp),
            verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
        ) {
            if (header != null) {
                item {
                    header()
                }
            }
            when {
                // This branch is reached only when items are already present, and it hides them
                // behind a single loader row until the refresh ends.
                listItems.loadState.refresh is LoadState.Loading -> {
                    item {
                        loadingContent?.invoke() ?: BrandBar(
                            modifier = Modifier.fillParentMaxWidth(),
                        )
                    }
                    backgroundColorState.value = backgroundColor
                }
                listItems.loadState.refresh is LoadState.Error -> {
                    item {
                        Box(
                            modifier = Modifier.fillParentMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The refresh error is passed as it is. Retry reruns the failed load,
                            // and the report callback forwards the map it receives to
                            // onSendReport.
                            ErrorContent(
                                context,
                                (listItems.loadState.refresh as LoadState.Error).error,
                                { listItems.retry() },
                                { onSendReport(it) },
                            )
                        }
                    }
                    backgroundColorState.value = backgroundColor
                }
                listItems.loadState.refresh is LoadState.NotLoading -> {
                    // Reading listItems by index lets the paging library load further pages as
                    // rows come into view, and null placeholders draw nothing.
                    items(listItems.itemCount) { index ->
                        listItems[index]?.let { passportItem ->
                            listItemComposable(passportItem)
                        }
                    }
                    // With zero items and emptyContent given, the column shows one centred row on
                    // backgroundColor. With zero items and no emptyContent, it shows a blank list
                    // on loadingBackgroundColor.
                    if (listItems.itemCount == 0 && emptyContent != null) {
                        item {
                            Box(
                                modifier = Modifier.fillParentMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                emptyContent()
                            }
                        }
                        backgroundColorState.value = backgroundColor
                    } else {
                        backgroundColorState.value = loadingBackgroundColor
                    }
                    // An append error adds a retry row after the items. An append in progress adds
                    // a bottom bar only when at least one item is shown, and a finished append
                    // adds nothing.
                    when (listItems.loadState.append) {
                        is LoadState.Error ->
                            item {
                                ErrorPlaceholder(
                                    errorMessage = ru.cynetro.chitaigorod.R.string.error_placeholder_default_internet_error_message,
                                    buttonText = ru.cynetro.chitaigorod.R.string.error_placeholder_default_button_text,
                                    title = null,
                                    onRetry = {
                                        listItems.retry()
                                    },
                                )
                            }
                        is LoadState.Loading ->
                            if (listItems.itemCount > 0) {
                                item {
                                    BrandBar(modifier = Modifier.fillParentMaxWidth())
                                }
                            }
                        else -> Unit
                    }
                }
            }
        }
    }
}
