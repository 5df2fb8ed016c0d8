package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.SearchResult

/**
 * One row of a search aggregation list (author, publisher, series, cycle): its title across the
 * full width; a tap anywhere on the padded row calls onClick.
 */
@Composable
fun AggregationItem(item: SearchResult.SearchAggregationItemWithId, onClick: () -> Unit) {
    Box(modifier = Modifier.clickable(onClick = onClick)) {
        Text(
            text = item.searchAggregationItem.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp).fillMaxWidth(),
            color = BaseChGTheme.colorScheme.base1000,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
        )
    }
}
