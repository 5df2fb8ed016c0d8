/*
 * Renders a LazyPagingItems source as a fixed-column lazy grid, choosing what to draw from the
 * item count and the refresh and append load states. The composable first checks refresh to decide
 * whether a full-screen loading, empty or error view replaces the grid. Otherwise it builds the
 * grid with a full-width header row, the items, and at most one status row, placed before the
 * items or after them depending on showStatesInGrid. Retry actions go back to the paging source
 * through listItems.retry(), and report requests go out through onSendReport. Both layouts use the
 * same per-item padding rule based on column position.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.composeui.placeholder.ErrorContent
import app.composeui.placeholder.ErrorPlaceholder
import ru.cynetro.chitaigorod.R

/**
 * Shows paged items in a vertical grid. When [showStatesInGrid] is false, the initial load states
 * (empty, error) replace the grid; when it is true they are shown as full-width grid items.
 */
@Composable
fun <T : Any> PagedListContent(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    horizontalSpacing: Int = 8,
    listItems: LazyPagingItems<T>,
    contentPadding: PaddingValues = PaddingValues(vertical = 24.dp),
    verticalSpacing: Int = 32,
    header: @Composable () -> Unit = {},
    headerPadding: Int = horizontalSpacing,
    listItemComposable: @Composable (item: T, index: Int) -> Unit,
    context: Context,
    emptyAnimationRes: Int = R.raw.list_empty_animation,
    emptyTextRes: Int = R.string.list_empty_text,
    emptySlot: @Composable (() -> Unit)? = null,
    onSendReport: (Map<String, String>) -> Unit,
    gridState: LazyGridState? = null,
    showStatesInGrid: Boolean = false,
    onLoad: () -> Unit = {},
) {
    // A caller-supplied gridState lets the scroll position be kept or driven from outside;
    // otherwise a remembered state survives recompositions of this call.
    val state = gridState ?: rememberLazyGridState()
    // The order of checks matters: the empty-and-loading case is tested before
    // empty-and-not-loading, so with itemCount 0 and refresh Loading the first load shows the
    // spinner rather than the empty view.
    if (listItems.itemCount == 0 && listItems.loadState.refresh == LoadState.Loading && !showStatesInGrid) {
        LoadingItem(modifier = Modifier.fillMaxWidth())
    } else if (listItems.itemCount == 0 && listItems.loadState.refresh is LoadState.NotLoading && !showStatesInGrid) {
        // When emptySlot is provided its invoke returns Unit, which is non-null, so the elvis
        // fallback to NoItemFound runs only when emptySlot is null.
        emptySlot?.invoke() ?: NoItemFound(animationRes = emptyAnimationRes, textRes = emptyTextRes)
    } else if (listItems.loadState.refresh is LoadState.Error && !showStatesInGrid) {
        // This branch does not check itemCount, so a refresh error hides already-loaded items when
        // showStatesInGrid is false.
        ErrorContent(
            context,
            (listItems.loadState.refresh as LoadState.Error).error,
            {
                // This full-screen error is the only place that calls onLoad after retry; the
                // in-grid refresh error calls retry alone.
                listItems.retry()
                onLoad()
            },
            { onSendReport(it) }
        )
    } else {
        // With showStatesInGrid false, this branch is reached only when items exist and refresh is
        // Loading or NotLoading.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(verticalSpacing.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
        ) {
            // header
            item(key = "viewBeforeList", span = { GridItemSpan(maxLineSpan) }) {
                // headerPadding defaults to horizontalSpacing, so the header lines up with the item edge
                // padding.
                Box(modifier = Modifier.padding(horizontal = headerPadding.dp)) {
                    // The header row has a fixed key and spans every column, so it stays the first
                    // grid row in every state.
                    header()
                }
            }

            if (showStatesInGrid) {
                // Status rows go right after the header, before the items. Only the first matching
                // branch adds a row, so at most one status row appears.
                if (listItems.itemCount == 0 && listItems.loadState.refresh == LoadState.Loading) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        LoadingItem(modifier = Modifier.fillMaxWidth())
                    }
                } else if (listItems.itemCount == 0 && listItems.loadState.refresh is LoadState.NotLoading) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        emptySlot?.invoke() ?: NoItemFound(animationRes = emptyAnimationRes, textRes = emptyTextRes)
                    }
                } else if (listItems.loadState.refresh is LoadState.Error) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ErrorContent(
                            context,
                            (listItems.loadState.refresh as LoadState.Error).error,
                            { listItems.retry() },
                            { onSendReport(it) }
                        )
                    }
                } else if (listItems.loadState.append is LoadState.Loading) {
                    // Append states are checked only after the refresh cases, so a refresh error
                    // hides any append spinner or append error.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        LoadingItem(modifier = Modifier.fillMaxWidth())
                    }
                } else if (listItems.loadState.append is LoadState.Error) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ErrorPlaceholder(
                            errorMessage = R.string.list_append_error_message,
                            buttonText = R.string.error_retry,
                            title = stringResource(R.string.list_append_error_title),
                            onRetry = { listItems.retry() },
                        )
                    }
                } else if (listItems.loadState.refresh is LoadState.Loading) {
                    // Reached when refresh is Loading while items are already present, so the
                    // spinner sits above the stale items until new data arrives.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        LoadingItem(modifier = Modifier.fillMaxWidth())
                    }
                }
                // No key is given, so grid positions serve as item identity. Reading
                // listItems[index] also tells the paging library which position is being viewed,
                // which is what drives loading further pages.
                items(listItems.itemCount) { index ->
                    val item = listItems[index]
                    // A null item is a placeholder that has not loaded yet; nothing is drawn for
                    // it, which leaves an empty cell.
                    item?.let { viewAtListIndex ->
                        // the first column keeps its spacing at the start, the others at the end
                        Box(
                            modifier = if (index % columns == 0) {
                                // With index % columns == 0 the item is in the first column. For
                                // example, with 2 columns and a spacing of 8, items 0, 2, 4 get 8dp at the
                                // start and 1, 3, 5 get 8dp at the end.
                                Modifier.padding(start = horizontalSpacing.dp, end = 0.dp)
                            } else {
                                Modifier.padding(start = 0.dp, end = horizontalSpacing.dp)
                            }
                        ) {
                            // The index passed on is the position in the paged list and does not
                            // count the header or status rows.
                            listItemComposable(viewAtListIndex, index)
                        }
                    }
                }
            } else {
                // Without showStatesInGrid, status rows come after the items as a footer.
                items(listItems.itemCount) { index ->
                    val item = listItems[index]
                    item?.let { viewAtListIndex ->
                        // the first column keeps its spacing at the start, the others at the end
                        Box(
                            modifier = if (index % columns == 0) {
                                // This uses the same column test as the other branch. With 3
                                // columns, items 0, 3 and 6 get start padding, and all the others
                                // get end padding.
                                Modifier.padding(start = horizontalSpacing.dp, end = 0.dp)
                            } else {
                                Modifier.padding(start = 0.dp, end = horizontalSpacing.dp)
                            }
                        ) {
                            listItemComposable(viewAtListIndex, index)
                        }
                    }
                }
                // footer
                if (listItems.loadState.append is LoadState.Loading) {
                    // Footer rows come after the items. Append Loading takes priority over append
                    // Error, and the refresh Loading spinner appears only when append is neither.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        LoadingItem(modifier = Modifier.fillMaxWidth())
                    }
                } else if (listItems.loadState.append is LoadState.Error) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // Retry here asks the paging source to reload the failed page and does not
                        // call onLoad.
                        ErrorPlaceholder(
                            errorMessage = R.string.list_append_error_message,
                            buttonText = R.string.error_retry,
                            title = stringResource(R.string.list_append_error_title),
                            onRetry = { listItems.retry() },
                        )
                    }
                } else if (listItems.loadState.refresh is LoadState.Loading) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        LoadingItem(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
