/*
 * Shows the want-to-read collections as a paged list that can be pulled to refresh. The refresh
 * load state of the paging items drives both the pull-refresh state and its indicator. Pulling
 * calls refresh() on the same items. Each collection is rendered as a MenuItem built from its
 * shelf-item form. Clicks are forwarded only for collections that have an id. pagedListScreen
 * receives the list together with the shared empty content and a report callback, and the
 * indicator is drawn over the list at the top centre.
 */
package app.wanttoread

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.extensions.toShelfItem
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.WantToReadCollection

/**
 * The pull-refresh APIs from Material are experimental and need this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WantToReadCollections(
    modifier: Modifier = Modifier,
    context: Context,
    wantToReadCollectionsListItems: LazyPagingItems<WantToReadCollection>,
    onWantToReadCollectionClick: (WantToReadCollection) -> Unit,
    onSendReport: (report: Map<String, String>) -> Unit,
) {
    // Only the refresh state counts, so loading further pages at the end never shows the top
    // spinner, while the first load does.
    val isRefreshing = wantToReadCollectionsListItems.loadState.refresh is LoadState.Loading

    // One state object is shared by the pullRefresh modifier on the list and by the indicator, so
    // the gesture and the spinner stay in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            wantToReadCollectionsListItems.refresh()
        }
    )

    val itemContent: @Composable (WantToReadCollection) -> Unit =
        { wantToReadCollection: WantToReadCollection ->
            MenuItem(
                itemData = wantToReadCollection.toShelfItem(),
                onClick = { _ ->
                    if (wantToReadCollection.id != null) {
                        // A collection with a null id is still shown but does nothing when tapped.
                        onWantToReadCollectionClick(wantToReadCollection)
                    }
                }
            )
        }

    // Keying remember on onSendReport keeps the same lambda instance across recompositions until
    // the caller passes a different callback.
    val sendReportHandler = remember(onSendReport) {
        { report: Map<String, String> -> onSendReport(report) }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // The caller's modifier, with pull-refresh added, goes to the list, while the outer Box
        // always fills the width whatever that modifier says.
        pagedListScreen(
            modifier = modifier.pullRefresh(pullRefreshState),
            horizontalPadding = 16,
            listItems = wantToReadCollectionsListItems,
            listItemComposable = itemContent,
            emptyContent = WantToReadSingletons.content,
            context = context,
            onSendReport = sendReportHandler
        )

        Box(
            modifier = Modifier.fillMaxHeight()
        ) {
            // Declared after the list, so it draws on top; the last two arguments are passed by
            // position as the background and content colours from the theme.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                BaseChGTheme.colorScheme.bgFlatBase,
                BaseChGTheme.colorScheme.brandBlue500
            )
        }
    }
}
