/*
 * Renders a square bookmark toggle for one product and turns a tap into an add or remove request.
 * The composable picks the background, icon and tint from item.bookmarkState, and its click
 * handler reads that same state to choose which ProductState to send to the caller's listener.
 * Nothing here changes bookmarkState, so the look flips only when the caller recomposes with an
 * item whose state has changed.
 */
package product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import product.list.BookmarkState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * By default both backgrounds are bgFlatBase and both icons are the same filled drawable, so the
 * two states differ only in tint: red500 when bookmarked, brandBlue500 when not.
 */
@Composable
fun drawBookmarkButton(
    item: ProductStateful,
    size: Dp = 36.dp,
    iconSize: Dp = 24.dp,
    hasBorder: Boolean = true,
    inBookmarksBackground: Color = BaseChGTheme.colorScheme.bgFlatBase,
    notInBookmarksBackground: Color = BaseChGTheme.colorScheme.bgFlatBase,
    inBookmarksTint: Color = BaseChGTheme.colorScheme.red500,
    notInBookmarksTint: Color = BaseChGTheme.colorScheme.brandBlue500,
    inBookmarksIcon: Painter = painterResource(R.drawable.ic_bookmark_filled),
    notInBookmarksIcon: Painter = painterResource(R.drawable.ic_bookmark_filled),
    onProductBookmarksActionClickListener: (ProductState) -> Unit
) {
    // Any state other than IN_BOOKMARKS falls to notInBookmarksBackground.
    val background = if (item.bookmarkState == BookmarkState.IN_BOOKMARKS)
        inBookmarksBackground
    else
        notInBookmarksBackground
    // clip comes before background so the fill follows the 4 dp rounded corners instead of a plain
    // square.
    var buttonModifier = Modifier.size(size)
        .clip(RoundedCornerShape(4.dp))
        .background(background)
        .clickable {
            // The state is checked again at click time, inside onBookmarkClick, rather than when
            // this lambda is built.
            onBookmarkClick(onProductBookmarksActionClickListener, item)
        }
    // The border is appended after clip and uses the same 4 dp shape, so its outline matches the
    // clipped corners.
    if (hasBorder) buttonModifier =
        buttonModifier.border(
            width = 1.dp,
            color = BaseChGTheme.colorScheme.base200,
            shape = RoundedCornerShape(4.dp)
        )
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // iconSize does not depend on size, so with the defaults a 24 dp icon sits centred in a 36
        // dp box with 6 dp on each side.
        when (item.bookmarkState) {
            BookmarkState.IN_BOOKMARKS -> {
                Icon(
                    painter = inBookmarksIcon,
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    tint = inBookmarksTint
                )
            }

            BookmarkState.NOT_IN_BOOKMARKS -> {
                Icon(
                    painter = notInBookmarksIcon,
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    tint = notInBookmarksTint
                )
            }
        }
    }
}

/**
 * Maps the current state to the opposite request: NOT_IN_BOOKMARKS sends AddToBookmarks and
 * IN_BOOKMARKS sends RemoveFromBookmarks, each carrying the whole item.
 */
private fun onBookmarkClick(
    onProductBookmarksActionClickListener: (ProductState) -> Unit,
    item: ProductStateful
) {
    when (item.bookmarkState) {
        BookmarkState.NOT_IN_BOOKMARKS -> {
            onProductBookmarksActionClickListener(ProductState.AddToBookmarks(item))
        }

        BookmarkState.IN_BOOKMARKS -> {
            onProductBookmarksActionClickListener(ProductState.RemoveFromBookmarks(item))
        }
    }
}
