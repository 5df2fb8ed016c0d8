/*
 * Draws a titled horizontal carousel: a header row with the title and a "show all" link, then a
 * lazily built row of full-width cards, one per CollectionDomain. Remembered Compose state ties
 * the parts together: the first text layout that overflows switches the title to a smaller
 * two-line style, and the column's height is held at the largest value measured so far. Clicks go
 * to the caller, either as the tapped item with its index or as the section title. The preview
 * composable draws a shimmer placeholder of the header and row.
 */
package ui.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.dashboard.CollectionDomain
import app.ui.components.FullWidthItemWithImageData
import app.ui.components.MenuItem as FullWidthItemWithImage
import app.ui.compose.shimmerEffect as placeholderBackground
import app.typography.defaultTypography as Typography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle20Line24Weight3
import app.typography.textStyle28Line32Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Builds the section. The title style and minimum height live in state remembered here, so both
 * changes persist across recompositions.
 */
@Composable
fun ItemListSection(
    title: String,
    listItems: List<CollectionDomain>,
    useDefaultTitleStyle: Boolean,
    modifier: Modifier = Modifier,
    onItemClick: (CollectionDomain, Int) -> Unit,
    onShowAllClick: (String) -> Unit
) {
    val listState = rememberLazyListState()
    // Card width is the screen width minus 44dp. On a 360dp screen each card is 316dp wide. After
    // the 16dp start padding, 28dp remain, and after the 12dp gap, 16dp of the next card show.
    val screenWidth = (LocalConfiguration.current.screenWidthDp - 44).dp
    // Stored in pixels, not dp, and only ever raised, so the section never shrinks back.
    var minHeight by remember { mutableStateOf(0) }
    
    // Create the state variables at the composable level
    val defaultTitleStyle = Typography.textStyle28Line32Weight3()
    val titleTextStyleSmall = Typography.textStyle13Line18SpacingNeg008Weight4()
    
    // This state is remembered without a key, so once it switches to the small style it stays
    // there for this composition even if the title later changes.
    var titleTextStyle by remember { mutableStateOf(defaultTitleStyle) }
    var titleMaxLines by remember { mutableStateOf(1) }
    
    // Determine which title style to use
    val titleStyle = if (useDefaultTitleStyle) defaultTitleStyle else titleTextStyle
    val maxLines = titleMaxLines

    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = with(LocalDensity.current) { minHeight.toDp() })
            .onSizeChanged {
                // Example: heights of 400px and then 380px leave minHeight at 400, because only a
                // taller measurement replaces it.
                if (it.height > minHeight) {
                    minHeight = it.height
                }
            },
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title only the width left after the spacer and link, so a long
            // title gets ellipsized instead of pushing the link out. Aligning by FirstBaseline
            // lines up both texts on their first baselines.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .alignBy(FirstBaseline),
                color = BaseChGTheme.colorScheme.base1000,
                overflow = TextOverflow.Ellipsis,
                style = titleStyle,
                maxLines = maxLines,
                onTextLayout = {
                    if (it.hasVisualOverflow) {
                        // Writing these states forces a recomposition in which the title is laid
                        // out again in the smaller style with up to two lines. If it still
                        // overflows, the ellipsis applies.
                        titleTextStyle = titleTextStyleSmall
                        titleMaxLines = 2
                    }
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                // label of the show-all link
                text = stringResource(R.string.item_list_show_all),
                color = BaseChGTheme.colorScheme.brandBlue500,
                style = Typography.textStyle14Line19SpacingNeg002Weight3(),
                modifier = Modifier
                    .clickable {
                        // The section is identified to the caller only by its title string.
                        onShowAllClick.invoke(title)
                    }
                    .alignBy(FirstBaseline)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The position in listItems is passed with the item so the caller knows which card was
            // tapped.
            itemsIndexed(listItems) { index, item ->
                FullWidthItemWithImage(
                    modifier = Modifier.width(screenWidth),
                    itemData = FullWidthItemWithImageData(
                        imageUrl = item.image,
                        title = item.title,
                        annotation = item.annotation,
                        code = item.code
                    ),
                    titleStyle = Typography.textStyle20Line24Weight3(),
                    annotationStyle = Typography.textStyle14Line19SpacingNeg002Weight3(),
                    onClick = {
                        onItemClick.invoke(item, index)
                    }
                )
            }
        }
    }
}

/**
 * Skeleton layout built from fixed-size boxes clipped to pill shapes and filled with the shimmer
 * modifier in the base100 color.
 */
@Preview
@Composable
fun ItemListSectionPreview() {
    Column {
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Placeholder for the section title.
            Box(
                modifier = Modifier
                    .width(158.dp)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(100.dp))
                    .placeholderBackground(BaseChGTheme.colorScheme.base100)
            )
            // Placeholder for the "show all" link.
            Box(
                modifier = Modifier
                    .width(26.dp)
                    .height(16.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .placeholderBackground(BaseChGTheme.colorScheme.base100)
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        LazyRow(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Declares two entries whose content lambda is empty.
            items(2) {
            }
        }
    }
}
