/*
 * Renders a cart dialog with Jetpack Compose. The dialog box clips its top corners and paints a
 * flat background, then passes the product list and the close callback to the list renderer. That
 * renderer puts a close top bar above a lazy list. For each stateful product it draws the
 * product's entity as an item row, followed by a divider or, after the last item, a bottom spacer.
 * Each row shows a cropped image with a placeholder, the title, the authors if any, the prices and
 * a plural quantity line, and closing is only reported through the callback.
 */
package cartdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image2.showFallbackImage
import app.topbar.CloseTopBar
import app.ui.components.productPrices
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful

@Composable
fun renderCartItem(cartItem: Product) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.Top) {
            // The image is fixed at 51dp wide with a 51:64 aspect ratio, so it is about 64dp tall,
            // and it is drawn at 80% opacity; the load callback does nothing.
            showFallbackImage(
                url = cartItem.image,
                resId = R.drawable.placeholder_74x96,
                modifier = Modifier
                    .width(51.dp)
                    .alpha(0.8f),
                contentScale = ContentScale.Crop,
                aspectRatio = 51f / 64f,
                isImageLoaded = {})
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // Reads the context resources; the value is not used.
                LocalContext.current.resources
                // A null title shows as empty text, so the row is still laid out.
                Text(text = cartItem.title ?: "", color = BaseChGTheme.colorScheme.base1000,
                    fontWeight = FontWeight.Normal)
                // The authors line is left out when the string is null or empty.
                cartItem.authorsListString?.takeIf { it.isNotEmpty() }?.let {
                    Text(text = it, color = BaseChGTheme.colorScheme.base500,
                        modifier = Modifier.padding(end = 6.dp), fontSize = 13.sp, fontWeight = FontWeight.Normal)
                }
                productPrices(
                    modifier = Modifier.padding(top = 12.dp),
                    product = cartItem
                )
                val quantity = cartItem.quantity
                // The quantity both selects the plural form and is the first format argument, and
                // a null quantity counts as 0; the total weight is passed as a whole number
                // through toInt.
                val quantityText = pluralStringResource(
                    R.plurals.dd,
                    quantity?.toInt() ?: 0,
                    quantity?.toInt() ?: 0,
                    cartItem.totalWeight.toInt()
                )
                Text(text = quantityText, color = BaseChGTheme.colorScheme.base500, fontSize = 13.sp)
            }
        }
    }
}

@Composable
fun renderCartProducts(cart: Cart, cartProducts: List<ProductStateful>, closeDialog: () -> Unit) {
    // The nested scroll interop connection lets the lazy list's scrolling cooperate with an
    // enclosing View-based scrolling parent.
    Column(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        CloseTopBar(
            title = stringResource(R.string.promotions_sly_to_cart),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
            onClose = {
                closeDialog()
            }
        )
        LazyColumn(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // With 3 products, lastIndex is 2, so indices 0 and 1 get a divider and index 2 gets a
            // 32dp spacer that keeps the last row off the bottom edge.
            itemsIndexed(cartProducts) { itemIndex, cartProduct ->
                val itemCartItem = cartProduct.entity
                renderCartItem(itemCartItem)
                if (itemIndex < cartProducts.lastIndex) {
                    Divider(modifier = Modifier.padding(top = 12.dp),
                        color = BaseChGTheme.colorScheme.base200, thickness = 1.dp)
                } else {
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

@Composable
fun renderCartDialog(cart: Cart, cartProducts: List<ProductStateful>, closeDialog: () -> Unit) {
    // Clipping comes before the background so the fill stays inside the 4dp rounded top corners,
    // while the bottom corners stay square.
    Box(modifier = Modifier.clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
        .background(BaseChGTheme.colorScheme.bgFlatBase)) {
        // The close callback is wrapped in a lambda that forwards the close event to the caller.
        renderCartProducts(cart = cart, cartProducts, closeDialog = {
            closeDialog()
        })
    }
}
