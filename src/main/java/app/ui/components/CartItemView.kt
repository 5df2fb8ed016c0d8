/*
 * Renders one cart product as a fixed-height row and an optional stock notice below it, and keeps
 * no state of its own. The row has a clickable image with an optional sale badge, then the title
 * and authors. Below these comes one of three sections, chosen by the product's BuyButtonState.
 * States that cannot be bought show a grey label. PREORDER in an editable cart shows a notice and
 * a preorder action. Every other state shows prices, a quantity and weight line, and an
 * ItemCounter. Every user action leaves through the callbacks, so the caller owns any change to
 * the cart.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image2.showFixedSizeImage
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg002Weight3
import app.typography.textStyle14Line19SpacingNeg002Weight3
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.cart.CartListItem

/**
 * Sample cart product in the UNAVAILABLE state, so CartItemRow would take the grey-label branch
 * for it and skip the price, counter and low-stock sections.
 */
private val previewItem = CartListItem.CartProduct(
    ProductStateful(
        Product(
            1,
            "title",
            null,
            "Author",
            "author",
            listOf(Product.ProductAuthor("Author", 1, "author", "")),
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
        ), BuyButtonState.UNAVAILABLE, BookmarkState.IN_BOOKMARKS
    )
)

/**
 * isReadOnly only changes how PREORDER items look: when true they show prices and a counter
 * instead of the preorder action. onProductClick gets the ProductStateful, while the other item
 * callbacks get the whole CartProduct.
 */
@Composable
fun CartItemRow(
    modifier: Modifier = Modifier,
    cartItem: CartListItem.CartProduct,
    isReadOnly: Boolean,
    onProductClick: (product: ProductStateful) -> Unit,
    onIncClick: (product: CartListItem.CartProduct) -> Unit,
    onDecClick: (product: CartListItem.CartProduct) -> Unit,
    onSaleGoodClick: () -> Unit,
    onDoPreorderClick: (product: CartListItem.CartProduct) -> Unit
) {
    // Alias for the entity, used by the text, price and quantity code; the image, sale and stock
    // checks read the same object through cartItem.product.entity.
    val product = cartItem.product.entity
    Column(modifier = modifier.fillMaxWidth()) {
        // The 132dp height equals the image height, so the text column's fillMaxHeight and the
        // weight spacer inside it have a bounded height to fill.
        Row(
            modifier = Modifier.height(132.dp)
        ) {
            // Product image with an optional sale badge at the bottom
            Box(contentAlignment = Alignment.BottomCenter) {
                // Only the image opens the product, with a 96 by 132 size matching the row height;
                // the placeholder drawable is passed for when the url does not give an image.
                showFixedSizeImage(
                    url = cartItem.product.entity.image,
                    resId = R.drawable.ic_product_placeholder,
                    modifier = Modifier.clickable { onProductClick(cartItem.product) },
                    width = 96,
                    height = 132
                )

                // The badge is drawn after the image in a BottomCenter Box, so it sits over the
                // image's bottom edge rather than below it.
                if (cartItem.product.entity.saleGood) {
                    SaleGoodButton(onSaleGoodClick)
                }
            }

            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 8.dp)
            ) {
                // A null title becomes empty text, so the line is still laid out with up to two
                // ellipsized lines.
                Text(
                    text = product.title.orEmpty(),
                    color = BaseChGTheme.colorScheme.base1000,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                )
                // The 4dp spacer sits inside the check, so no gap is left when the authors string
                // is empty.
                if (product.authorsListString.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = product.authorsListString,
                        color = BaseChGTheme.colorScheme.base500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                    )
                }
                // These four states cannot be bought from the cart and go to the label branch
                // below. Every other state, including BUY, ADDED_TO_CART and PREORDER, enters
                // here.
                if (cartItem.product.state !in listOf(
                        BuyButtonState.UNAVAILABLE,
                        BuyButtonState.WHERE_TO_BUY,
                        BuyButtonState.WILL_WAITING,
                        BuyButtonState.IS_WAITING
                    )
                ) {
                    // Both conditions are needed. A PREORDER item in a read-only cart falls to the
                    // else branch and shows prices and a counter with no preorder action.
                    if (cartItem.product.state == BuyButtonState.PREORDER && !isReadOnly) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.cart_preorder_info),
                            color = BaseChGTheme.colorScheme.orange500,
                            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // clip comes before background so the grey fill takes the 4dp rounded
                        // shape. The tap passes the whole cart item to onDoPreorderClick.
                        Text(
                            text = stringResource(id = R.string.do_preorder),
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(BaseChGTheme.colorScheme.base100)
                                .padding(horizontal = 12.dp, vertical = 5.dp)
                                .clickable { onDoPreorderClick(cartItem) },
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = defaultTypography.textStyle13Line18SpacingNeg002Weight3()
                        )
                    } else {
                        // Pushes prices and the counter to the bottom of the card
                        Spacer(modifier = Modifier.weight(1f))
                        // Bottom alignment lines up the bottoms of the price column and the
                        // counter. The weight spacer above pushes this row to the bottom of the
                        // 132dp card.
                        Row(
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Column {
                                productPrices(
                                    product = product,
                                    options = Orientation.VERTICAL,
                                )
                                // Quantity is passed twice: the first picks the plural form, the
                                // second fills the format. Null counts as 0. The weight is
                                // truncated, so 350.7 shows as 350.
                                Text(
                                    text = pluralStringResource(
                                        R.plurals.product_prices_amount,
                                        product.quantity ?: 0,
                                        product.quantity ?: 0,
                                        product.totalWeight.toInt()
                                    ),
                                    color = BaseChGTheme.colorScheme.base500,
                                    fontSize = 11.sp,
                                )
                            }

                            // This weighted spacer takes all free width, pushing the counter to
                            // the right edge.
                            Spacer(modifier = Modifier.weight(1f))

                            Column(
                                horizontalAlignment = Alignment.End,
                            ) {
                                // canGoBelowOne is false, so the counter is told not to go below
                                // one. Both lambdas forward the cart product to the row's own
                                // callbacks.
                                ItemCounter(
                                    cartProduct = cartItem,
                                    iconTint = BaseChGTheme.colorScheme.base0,
                                    canGoBelowOne = false,
                                    onIncClick = { onIncClick(it) },
                                    onDecClick = { onDecClick(it) },
                                )
                            }
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                    // WHERE_TO_BUY gets its own label. UNAVAILABLE and the two waiting states
                    // share the unavailable label.
                    Text(
                        text = when (cartItem.product.state) {
                            BuyButtonState.WHERE_TO_BUY -> stringResource(id = R.string.where_to_buy)
                            BuyButtonState.UNAVAILABLE, BuyButtonState.WILL_WAITING, BuyButtonState.IS_WAITING -> stringResource(
                                id = R.string.unavailable
                            )
                            else -> ""
                        },
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(BaseChGTheme.colorScheme.base100)
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        color = BaseChGTheme.colorScheme.base500,
                        style = defaultTypography.textStyle13Line18SpacingNeg002Weight3()
                    )
                }
            }
        }

        // Low-stock notice for the last few items available
        if (cartItem.product.entity.availableCount in 1..3 && cartItem.product.state in listOf(
                BuyButtonState.BUY, BuyButtonState.ADDED_TO_CART
            )
        ) {
            // Reached only when the count is 1 to 3 and the state is BUY or ADDED_TO_CART. A count
            // of 1 uses the singular string. A count of 2 or 3 is formatted into the plural
            // string, for example 3 gives the items message with 3.
            val text = when (cartItem.product.entity.availableCount) {
                1 -> stringResource(id = R.string.cart_cart_1_item_info)
                in 2..3 -> stringResource(
                    id = R.string.cart_cart_items_info,
                    cartItem.product.entity.availableCount
                )
                else -> ""
            }
            // Text is drawn only when the when above picked a message, so an empty result adds no
            // empty line.
            if (text.isNotEmpty()) {
                // Full width with end alignment puts the notice at the right edge, under the
                // counter.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = BaseChGTheme.colorScheme.orange500,
                    textAlign = TextAlign.End,
                    style = defaultTypography.textStyle11Line16SpacingNeg001Weight4()
                )
            }
        }
    }
}
