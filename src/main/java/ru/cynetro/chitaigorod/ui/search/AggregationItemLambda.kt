/*
 * Renders one search aggregation entry as a full-width, tappable row showing its title, and
 * reports taps to the callback given at construction. The composable builds a click handler that
 * calls a private method, which passes the item on to that callback. The handler is remembered
 * against both the item and the callback, so a recomposition with the same pair reuses the same
 * lambda.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4

/**
 * Внешняя лямбда для AggregationItem, которая вызывает внутреннюю лямбду
 */
private class AggregationItemLambda(
    private val onAggregationClick: (SearchResult.SearchAggregationItemWithId) -> Unit
) {
    /**
     * Passes the tapped item unchanged to the constructor callback. In the code shown, the row's
     * click reaches the outside only through this method.
     */
    private fun handleAggregationClick(aggregationItemWithId: SearchResult.SearchAggregationItemWithId) {
        onAggregationClick(aggregationItemWithId)
    }
    @Composable
    fun AggregationItemContent(aggregationItemWithId: SearchResult.SearchAggregationItemWithId) {
        // The handler is keyed on both the item and the callback. If either changes, a new lambda
        // captures the new item, so a reused row never reports a stale entry.
        val handleClick = remember(aggregationItemWithId, onAggregationClick) {
            { handleAggregationClick(aggregationItemWithId) }
        }
        Box(
            modifier = Modifier.clickable(onClick = handleClick)
        ) {
            // The padding sits inside the text's modifier, so the clickable Box also covers the
            // 16dp side insets and the 14dp top and bottom insets.
            Text(
                text = aggregationItemWithId.searchAggregationItem.title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp).fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
            )
        }
    }
}
