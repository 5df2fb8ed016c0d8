/*
 * Renders a bookmark toggle as a clickable rounded row holding an icon and a label. Its
 * background, painter, tint, text colour and label are each chosen from the item's bookmarkState.
 * On a click, ProductBookmark calls onBookmarkClick, which turns the current state into a
 * ProductState.AddToBookmarks or RemoveFromBookmarks and passes it to the caller's listener.
 * Neither function changes the item itself. The row switches appearance only when it is recomposed
 * with an item whose bookmarkState has changed.
 */
package product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg002Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductState
import product.list.BookmarkState

@Composable
fun ProductBookmark(
    modifier: Modifier = Modifier,
    item: ProductStateful,
    textStyle: TextStyle = defaultTypography.textStyle13Line18SpacingNeg002Weight3(),
    size: Dp = 36.dp,
    iconSize: Dp = 24.dp,
    hasBorder: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(6.dp),
    inBookmarksBackground: Color = BaseChGTheme.colorScheme.bgFlatBase,
    notInBookmarksBackground: Color = BaseChGTheme.colorScheme.bgFlatBase,
    inBookmarksTint: Color = BaseChGTheme.colorScheme.red500,
    notInBookmarksTint: Color = BaseChGTheme.colorScheme.brandBlue500,
    inBookmarksText: Color = BaseChGTheme.colorScheme.base1000,
    notInBookmarksText: Color = BaseChGTheme.colorScheme.base1000,
    inBookmarksPainter: Painter = painterResource(R.drawable.like),
    notInBookmarksPainter: Painter = painterResource(R.drawable.like),
    onProductBookmarksActionClickListener: (ProductState) -> Unit
) {
    // Each when here covers both BookmarkState values with no else branch, so the language makes
    // any new enum value fail to compile until it gets a branch. By default both backgrounds are
    // bgFlatBase and both text colours are base1000.
    val background = when (item.bookmarkState) {
        BookmarkState.IN_BOOKMARKS -> inBookmarksBackground
        BookmarkState.NOT_IN_BOOKMARKS -> notInBookmarksBackground
    }

    // Both default painters load R.drawable.like, so by default the icon differs between states
    // only in its tint.
    val painter = when (item.bookmarkState) {
        BookmarkState.IN_BOOKMARKS -> inBookmarksPainter
        BookmarkState.NOT_IN_BOOKMARKS -> notInBookmarksPainter
    }

    val tint = when (item.bookmarkState) {
        BookmarkState.IN_BOOKMARKS -> inBookmarksTint
        BookmarkState.NOT_IN_BOOKMARKS -> notInBookmarksTint
    }

    val text = when (item.bookmarkState) {
        BookmarkState.IN_BOOKMARKS -> inBookmarksText
        BookmarkState.NOT_IN_BOOKMARKS -> notInBookmarksText
    }
    // IN_BOOKMARKS shows the reserve_out string and NOT_IN_BOOKMARKS shows reserve_in. This
    // follows the same state split that onBookmarkClick uses to pick Remove or Add.
    val label = when (item.bookmarkState) {
        BookmarkState.IN_BOOKMARKS -> stringResource(ru.cynetro.chitaigorod.R.string.reserve_out)
        BookmarkState.NOT_IN_BOOKMARKS -> stringResource(ru.cynetro.chitaigorod.R.string.reserve_in)
    }
    // When hasBorder is false, a bare Modifier is used, so the chain gets no border at all. The
    // border's 4dp corner radius matches the clip below.
    val modifierBorder = if (hasBorder) {
        Modifier.border(1.dp, BaseChGTheme.colorScheme.base200, RoundedCornerShape(4.dp))
    } else {
        Modifier
    }
    // Modifier order matters here. clip comes before background, so the fill is rounded. clickable
    // comes before padding, so contentPadding is part of the tap area. The border comes after
    // background, so it draws over the fill. Only the height is fixed; the width is left to the
    // caller's modifier.
    Row(
        modifier = modifier
            .height(size)
            .clip(RoundedCornerShape(4.dp))
            .background(background)
            .clickable { onBookmarkClick(item, onProductBookmarksActionClickListener) }
            .then(modifierBorder)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the defaults, the 24dp icon plus 6dp padding above and below comes to exactly the
        // 36dp row height.
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            tint = tint,
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = label,
            color = text,
            style = textStyle,
        )
    }
}

/**
 * Only NOT_IN_BOOKMARKS leads to AddToBookmarks; the only other value, IN_BOOKMARKS, leads to
 * RemoveFromBookmarks. The item used is the one captured when the row was last composed.
 */
private fun onBookmarkClick(
    item: ProductStateful,
    onProductBookmarksActionClickListener: (ProductState) -> Unit,
) {
    if (item.bookmarkState == BookmarkState.NOT_IN_BOOKMARKS)
        onProductBookmarksActionClickListener(ProductState.AddToBookmarks(item))
    else onProductBookmarksActionClickListener(ProductState.RemoveFromBookmarks(item))
}
