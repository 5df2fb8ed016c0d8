/*
 * Renders a search-history block in Compose: a header row with a title and an optional clear-all
 * link, then a wrapping row of clickable chips for up to seven history entries, plus a trailing
 * chip that counts the rest. renderSearchHistory is the only public entry point. It chooses a
 * plain or highlighted chip from each entry's isSelected flag and reports clicks through the
 * caller's callbacks, holding no state of its own. The two entry chips share padding, clipping,
 * border and text style, so a layout change to one usually belongs in both.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle16Line21SpacingNeg002Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderSearchHistory(
    title: String,
    allItems: List<ListValueIdAndTitle>,
    canClearHistory: Boolean,
    onItemClick: (ListValueIdAndTitle) -> Unit,
    onClear: () -> Unit,
    onMoreItemsClick: () -> Unit,
) {
    // The spacers, header Row and FlowRow are emitted with no enclosing container, so they stack
    // only when the caller places this inside a vertical layout.
    Spacer(Modifier.height(16.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // weight(1f) gives the title all width left over in the row, which pushes the clear link
        // to the right edge and makes a long title wrap instead of squeezing the link.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            color = BaseChGTheme.colorScheme.base1000
        )
        // When clearing is not allowed, neither the gap nor the link is composed, so the title
        // spans the whole row.
        if (canClearHistory) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.search_history_clear_all),
                modifier = Modifier.clickable(onClick = onClear),
                style = defaultTypography.textStyle11Line16SpacingNeg001Weight4(),
                color = BaseChGTheme.colorScheme.brandBlue500
            )
        }
    }
    Spacer(Modifier.height(8.dp))
    FlowRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // At most 7 items are shown; the rest are summarized by the "more" chip
        val itemsToShow = allItems.take(7)
        itemsToShow.forEach {
            if (it.isSelected) {
                // The click lambda captures the entry, so the callback receives the exact object
                // that was tapped.
                renderHighlightedItemRow(it) { onItemClick(it) }
            } else {
                renderItemRow(it) { onItemClick(it) }
            }
        }

        // For 10 entries, seven chips are shown plus a "more" chip with count 3. With exactly 7
        // there is no "more" chip, and an empty list leaves only the header.
        if (allItems.size > 7) {
            renderMoreItemsRow(allItems.size - 7, onMoreItemsClick)
        }
    }
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun renderItemRow(item: ListValueIdAndTitle, onClick: () -> Unit) {
    // Padding comes before clip, border and clickable, so the 4 dp above and below lies outside
    // the border and the tap area. That gap is the only vertical spacing between wrapped lines,
    // since the FlowRow sets none.
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, BaseChGTheme.colorScheme.base100)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = item.title,
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 8.dp
            ),
            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
            color = BaseChGTheme.colorScheme.base1000
        )
    }
}

@Composable
private fun renderHighlightedItemRow(item: ListValueIdAndTitle, onClick: () -> Unit) {
    // background sits inside the clip, so the fill follows the rounded corners. Only the fill and
    // the text colour differ from renderItemRow.
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, BaseChGTheme.colorScheme.base100)
            .background(BaseChGTheme.colorScheme.brandBlue100)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = item.title,
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 8.dp
            ),
            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
            color = BaseChGTheme.colorScheme.brandBlue500
        )
    }
}

@Composable
private fun renderMoreItemsRow(count: Int, onClick: () -> Unit) {
    // count is passed as the format argument of the string resource. The border uses the brand
    // colour instead of the neutral one used by entry chips.
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, color = BaseChGTheme.colorScheme.brandBlue100)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 8.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 8 dp padding plus this 2 dp spacer gives 10 dp before the text, matching the 10 dp
            // horizontal padding of the entry chips.
            Spacer(Modifier.width(2.dp))
            Text(
                text = stringResource(R.string.search_history_show_all, count),
                style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
                color = BaseChGTheme.colorScheme.brandBlue500
            )
            Spacer(Modifier.width(2.dp))
            // contentDescription is null because the chevron is decorative, so accessibility
            // services announce only the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_20_chevron_right),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.brandBlue200
            )
        }
    }
}
