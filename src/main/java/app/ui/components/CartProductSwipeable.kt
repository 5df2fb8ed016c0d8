/*
 * Builds a cart row that slides left to uncover two action buttons: delete and a bookmark toggle.
 * One SwipeableState with anchors 0 (closed, offset 0) and 1 (open, offset -160dp) drives both the
 * row's horizontal shift and the buttons' open check. The back layer holds the swipeable modifier
 * and the end-aligned buttons. CartItemRow is drawn above it and moved by the same offset, so it
 * uncovers them. Each button acts only while the offset is nonzero, then animates the state back
 * to anchor 0 in a coroutine from its own remembered scope.
 */
package app.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.cart.CartListItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CartProductSwipeable(
    cartItem: CartListItem.CartProduct,
    isFavorite: Boolean,
    onProductClick: (ProductStateful) -> Unit,
    onIncClick: (CartListItem.CartProduct) -> Unit,
    onDecClick: (CartListItem.CartProduct) -> Unit,
    onDelete: (CartListItem.CartProduct) -> Unit,
    addToBookmarks: (CartListItem.CartProduct) -> Unit,
    removeFromBookmarks: (CartListItem.CartProduct) -> Unit,
    onSaleGoodClick: () -> Unit,
    onDoPreorderClick: (CartListItem.CartProduct) -> Unit
) {
    // Starts at anchor 0, the closed position. The offset is in pixels and, during settled use,
    // lies between 0 and the open anchor's negative value.
    val state = rememberSwipeableState(0)

    val colors = BaseChGTheme.colorScheme

    // The outer Box takes its size from CartItemRow, and the button layer uses matchParentSize, so
    // it gets the row's height without changing it. Later children draw on top, so the row covers
    // the buttons until it moves.
    Box(Modifier.fillMaxWidth()) {
        // FractionalThreshold(0.3f) settles at the next anchor once a release passes 30% of the
        // gap between anchors. For example, 48dp of the 160dp gap is enough to open or close.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
                .swipeable(
                    state = state,
                    // Swiping the row 160dp to the left reveals the action buttons
                    anchors = mapOf(
                        0f to 0,
                        with(LocalDensity.current) { (-160).dp.toPx() } to 1
                    ),
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) }
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Two 80dp buttons add up to 160dp, matching the open anchor, so a full swipe uncovers
            // the strip exactly.
            Row {
                // Reading state.offset.value here happens during composition, so this scope
                // recomposes as the row moves and each button gets the current offset.
                SwipeDeleteProductButton(
                    modifier = Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(colors.ultramarine500),
                    offset = state.offset.value,
                    state = state
                ) {
                    // The delete callback gets the whole cart item. The button itself then swipes
                    // the row closed.
                    onDelete(cartItem)
                }
                // The icon and the chosen action follow cartItem.isFavorite; the isFavorite
                // parameter is passed only to CartItemRow.
                SwipeFavouriteProductButton(
                    modifier = Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(colors.brandBlue500),
                    offset = state.offset.value,
                    state = state,
                    isFavorite = cartItem.isFavorite,
                    onRemoveFromBookmarks = { removeFromBookmarks(cartItem) },
                    onAddToBookmarks = { addToBookmarks(cartItem) }
                )
            }
        }
        // The offset lambda applies the shift at layout time, rounding pixels to an int. For
        // example, -159.6 becomes -160. The row paints its own background, so it is drawn over the
        // buttons.
        CartItemRow(
            Modifier
                .offset { IntOffset(state.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
                .background(colors.bgFlatBase)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            cartItem,
            isFavorite,
            onProductClick,
            onIncClick,
            onDecClick,
            onSaleGoodClick,
            onDoPreorderClick
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeDeleteProductButton(
    modifier: Modifier = Modifier,
    offset: Float,
    state: SwipeableState<Int>,
    onDeleteClick: () -> Unit
) {
    // This scope belongs to this composable and is needed because animateTo is a suspend call
    // started from a click handler.
    val scope = rememberCoroutineScope()

    IconButton(
        onClick = {
            // Acts only while the row is swiped open, then swipes it back
            if (offset != 0f) {
                // The callback runs before the close animation is launched, so it is not delayed
                // by the 300 ms slide.
                onDeleteClick()
                scope.launch {
                    // animateTo targets the state value 0, the closed anchor, not a pixel offset.
                    // The tween runs 300 ms with no delay.
                    state.animateTo(0, tween(durationMillis = 300, delayMillis = 0))
                }
            }
        },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BaseChGTheme.colorScheme.base0
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeFavouriteProductButton(
    modifier: Modifier = Modifier,
    offset: Float,
    state: SwipeableState<Int>,
    isFavorite: Boolean,
    onRemoveFromBookmarks: () -> Unit,
    onAddToBookmarks: () -> Unit
) {
    val scope = rememberCoroutineScope()

    IconButton(
        onClick = {
            // Acts only while the row is swiped open, then swipes it back
            if (offset != 0f) {
                // The flag as passed at this composition decides the action: true removes from
                // bookmarks, false adds.
                if (isFavorite) {
                    onRemoveFromBookmarks()
                } else {
                    onAddToBookmarks()
                }
                scope.launch {
                    state.animateTo(0, tween(durationMillis = 300, delayMillis = 0))
                }
            }
        },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(if (isFavorite) R.drawable.ic_added_to_bookmarks else R.drawable.ic_bookmark),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BaseChGTheme.colorScheme.base0
        )
    }
}

/**
 * A top-level CartProduct built from fixed positional Product arguments, wrapped as ADDED_TO_CART
 * and IN_BOOKMARKS. Because it is public, code outside this file can use it.
 */
val previewCartItem = CartListItem.CartProduct(
    ProductStateful(
        Product(
            1,
            "title",
            null,
            "Author",
            "author",
            listOf(
                Product.ProductAuthor("Author", 1, "author", "")
            ),
            "description",
            "/nomenclature/29/712/2971238.jpg",
            null,
            325f,
            100f,
            null,
            1,
            1,
            emptyList(),
            300f,
            null,
            1,
            false,
            null,
            3,
            "",
            emptyList(),
            "",
            "",
            "promoName",
            10,
            "annotation",
            emptyList(),
            emptyList(),
            null,
            emptyList(),
            "text",
            "publisher",
            emptyList(),
            "",
            "",
            false,
            123,
            "type",
            0,
            "",
            0,
            Product.ProductRating("", 0, 0),
            null
        ),
        BuyButtonState.ADDED_TO_CART,
        BookmarkState.IN_BOOKMARKS
    )
)
