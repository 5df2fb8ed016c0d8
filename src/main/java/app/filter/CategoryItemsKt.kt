/*
 * Renders one row of a category filter list, choosing one of four layouts by the item's state.
 * CategoryItem is the only public entry point and dispatches to the selected, root, path-element
 * and common renderers. All four share a 48dp minimum height, the same title colour and text
 * style, and a title with weight(1f) that takes whatever width the icons and spacers leave. The
 * root, path and common rows pass the item itself back through onCategoryClick and draw a 1dp
 * divider under themselves when showSeparatorAfter is set. The selected row takes no callback and
 * never draws a divider.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItem
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterScreenState.CategoryListItemState

/**
 * Each state has its own branch, and only the selected branch leaves out onCategoryClick, so a tap
 * on that row never reaches the caller.
 */
@Composable
fun CategoryItem(category: CategoryListItem, onCategoryClick: (CategoryListItem) -> Unit) {
    when (category.state) {
        CategoryListItemState.SELECTED -> SelectedCategory(category)
        CategoryListItemState.ROOT -> RootCategory(
            category = category,
            onCategoryClick = onCategoryClick
        )
        CategoryListItemState.PATH_ELEMENT -> PathElementCategory(
            category = category,
            onCategoryClick = onCategoryClick
        )
        CategoryListItemState.COMMON -> CommonCategory(
            category = category,
            onCategoryClick = onCategoryClick
        )
    }
}

/**
 * The 32dp spacer indents the title, and the divider's 48dp start padding is the 16dp side padding
 * plus that 32dp spacer, so the separator begins exactly under the title text.
 */
@Composable
private fun CommonCategory(
    category: CategoryListItem,
    onCategoryClick: (CategoryListItem) -> Unit
) {
    // Padding comes before clickable, so the tap target and ripple are inset by 16dp on each side
    // and a tap in those margins does nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(horizontal = 16.dp)
            .clickable {
                onCategoryClick(category)
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier.width(32.dp)
            )
            Text(
                text = category.title,
                color = BaseChGTheme.colorScheme.base1000,
                modifier = Modifier.weight(1f),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
            )
        }
    }
    // The divider is emitted after the Box rather than inside it, so it appears below the row only
    // when the caller's parent lays its children out vertically.
    if (category.showSeparatorAfter) {
        Divider(
            modifier = Modifier.padding(start = 48.dp, end = 16.dp),
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}

/**
 * This layout matches the common row, except that a back chevron takes the place of the indent
 * spacer and the divider spans the full width inside 16dp margins.
 */
@Composable
private fun PathElementCategory(
    category: CategoryListItem,
    onCategoryClick: (CategoryListItem) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(horizontal = 16.dp)
            .clickable {
                onCategoryClick(category)
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_back),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.brandBlue500
            )
            Text(
                text = category.title,
                color = BaseChGTheme.colorScheme.base1000,
                modifier = Modifier.weight(1f),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
            )
        }
    }
    if (category.showSeparatorAfter) {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}

@Composable
private fun RootCategory(
    category: CategoryListItem,
    onCategoryClick: (CategoryListItem) -> Unit
) {
    // Unlike the common and path rows, clickable is applied to the unpadded full-width box, so the
    // whole width, side margins included, responds to taps; the 16dp inset moves into the Row
    // instead.
    Box(
        modifier = Modifier
            .clickable {
                onCategoryClick(category)
            }
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = category.title,
                color = BaseChGTheme.colorScheme.base1000,
                modifier = Modifier.weight(1f),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
            )
            // Because the title has weight(1f), a long title fills the row up to this 12dp gap and
            // cannot run into the trailing chevron.
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            // The 8dp horizontal and 6dp vertical padding enlarge the icon's footprint and add to
            // the row's 12dp vertical padding.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                tint = BaseChGTheme.colorScheme.base400
            )
        }
    }
    if (category.showSeparatorAfter) {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}

@Composable
@Suppress("EmptyFunctionBlock")
private fun SelectedCategory(category: CategoryListItem) {
    // Background is applied after the asymmetric padding, so the blue highlight is inset 16dp on
    // the left and 8dp on the right. RoundedCornerShape(4) takes a percentage, so on a 48dp-tall
    // row the corner radius is 4% of the shorter side, about 1.9dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(start = 16.dp, end = 8.dp)
            .background(BaseChGTheme.colorScheme.brandBlue100, RoundedCornerShape(4))
            .clickable(
                onClick = {},
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Together with the 8dp spacer at the end, this gives the text and icon 16dp and 8dp
            // of inner space inside the highlight.
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            Text(
                text = category.title,
                color = BaseChGTheme.colorScheme.base1000,
                modifier = Modifier.weight(1f),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_selected_category),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.brandBlue500
            )
            // This keeps the check icon 8dp clear of the highlight's right edge.
            Spacer(
                modifier = Modifier.width(8.dp)
            )
        }
    }
}
