/*
 * Shows book series as a paged list inside a full-size box with pull-to-refresh. Pulling down
 * calls refresh on the paging items. Tapping a series that has an id sends that id as an Int,
 * along with its title, to the click callback. Report maps are passed through unchanged to
 * onSendReport by a remembered wrapper. The refresh indicator sits in a second box declared after
 * the list, so it is drawn above the list at the top center.
 */
package app.bookseries

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.extensions.toSeriesCard
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.BookSeries

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookSeriesList(
    context: Context,
    bookSeriesListItems: LazyPagingItems<BookSeries>,
    onBookSeriesClick: (Int, String) -> Unit,
    onSendReport: (Map<String, String>) -> Unit,
) {
    // refreshing is always false, so the indicator is not held open while the reload runs.
    // onRefresh only asks the paging items to reload.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = false,
            onRefresh = {
                refreshItems(bookSeriesListItems)
            },
        )

    // Keyed on onSendReport, so each recomposition reuses the same lambda until a different
    // callback arrives.
    val onReport: (Map<String, String>) -> Unit = remember(onSendReport) { { map -> sendReport(onSendReport, map) } }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The pullRefresh modifier is on the list itself, so drags over the list move the
        // indicator state. Empty content comes from the shared singleton rather than a new lambda.
        pagedListScreen(
            modifier = Modifier.pullRefresh(pullRefreshState),
            24,
            listItems = bookSeriesListItems,
            listItemComposable = { bookSeries ->
                MenuItem(
                    itemData = bookSeries.toSeriesCard(),
                    onClick = {
                        bookSeries.id?.let {
                            // Clicks on a series whose id is null do nothing. A null title is sent
                            // as an empty string.
                            onBookSeriesClick(it.toInt(), bookSeries.title.orEmpty())
                        }
                    },
                )
            },
            emptyContent = BookSeriesSingletons.content,
            context = context,
            onSendReport = onReport,
        )

        // Declared after the list so it is drawn on top of it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            PullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                contentColor = BaseChGTheme.colorScheme.brandBlue500,
            )
        }
    }
}

/**
 * The reload starts from the key that the paging source's getRefreshKey returns.
 */
private fun refreshItems(bookSeriesListItems: LazyPagingItems<BookSeries>) {
    bookSeriesListItems.refresh()
}

private fun sendReport(
    onSendReport: (Map<String, String>) -> Unit,
    map: Map<String, String>,
) {
    onSendReport(map)
}
