/*
 * Shows a paged list of articles as menu items, with a pull-to-refresh indicator drawn on top of
 * the list. Pulling the list calls refresh on the paging items, and the indicator shares the same
 * pull state. Tapping an item passes its code, converted to Int, and its title (empty when null)
 * to the caller. Items without a code ignore taps.
 */
package app.articles

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.ui.catalog.EmptyStateView
import app.extensions.toCardModel
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Article

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticlesList(
    modifier: Modifier = Modifier,
    context: Context,
    articlesListItems: LazyPagingItems<Article>,
    onArticleClick: (articleCode: Int, articleTitle: String) -> Unit,
    onSendReport: Map<String, String>.() -> Unit
) {
    // Refreshing is fixed at false, so the indicator shows only while the user drags; the reload
    // itself is left to LazyPagingItems.refresh.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = false, onRefresh = articlesListItems::refresh)
    // The outer Box overlays the indicator on the list and ignores the caller's modifier, which
    // goes to the list instead.
    Box (modifier = Modifier.fillMaxSize()) {
        // The pullRefresh modifier goes on the list, so drag gestures on its content drive
        // pullRefreshState.
        pagedListScreen(
            modifier
                .pullRefresh(pullRefreshState),
            24,
            articlesListItems,
            listItemComposable = {
                MenuItem(
                    itemData = it.toCardModel(),
                    onClick = { _ ->
                        it.code?.let { code -> onArticleClick(code.toInt(), it.title.orEmpty()) }
                    }
                )
            },
            emptyContent = { EmptyStateView() },
            context = context,
            onSendReport = { onSendReport(it) }
        )
        Box (modifier = Modifier.fillMaxWidth()) {
            // It uses the same state object as the list's pullRefresh modifier, so it follows the
            // drag distance; with scale false it moves down without growing.
            PullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                contentColor = BaseChGTheme.colorScheme.brandBlue500,
                scale = false
            )
        }
    }
}
