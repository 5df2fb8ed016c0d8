/*
 * Wraps a preorder response: the precalculated CartInfo plus a product list, of which only the
 * first product is used. It can be built from a single Product, can reformat products' sale-start
 * dates, and converts to a Cart or to a PreorderCart holding a UI cart item.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import app.extensions.toIntOrZero
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import preorder.PreorderCart
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CartInfo
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.cart.CartListItem

@Parcelize
@JsonClass(generateAdapter = true)
data class PreorderCartData(
        @Json(name = "precalc")
        val preCalc: CartInfo,
        @Json(name = "products")
        val _products: List<Product>,
) : Parcelable {

    companion object {
        fun fromProduct(product: Product): PreorderCartData {
            // A null quantity counts as 1. For example, priority price 500, normal price 600 and
            // quantity 2 give totalPrice 1000, totalCost 1200 and discount 200.
            val totalPrice = product.getPriorityPrice() * (product.quantity ?: 1)
            val totalCost =
                    product.normalPrice.toIntOrZero() * (product.quantity ?: 1)
            val discount = totalCost - totalPrice
            return PreorderCartData(
                    CartInfo(totalPrice, discount, totalCost, 0, null, null, null, false, addBonuses = product.bonuses?.toDouble()),
                    listOf(product)
            )
        }
    }

    /**
     * Throws NoSuchElementException if the product list is empty.
     */
    val productEntity: Product get() {
        return _products.first()
    }

    fun getProductStateful(isInBookmarks: Boolean?, isInSubscriptions: Boolean?): ProductStateful {
        return productEntity.toStateful(isInBookmarks, isInSubscriptions)
    }

    /**
     * Products without startSaleLong, or whose value fails to parse as yyyy.MM.dd with the given
     * format, are kept unchanged; the others get _startSale replaced by the formatted date.
     */
    fun handleProductsDates(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())): PreorderCartData {
        return copy(_products = _products.map { product ->
            product.startSaleLong?.let { startSaleLong ->
                try {
                    val date = dateFormat.parse(startSaleLong)
                    product.copy(
                            _startSale = DateTime(date).getDateFormattedString("[LLLL yyyy года/ dd.MM.yyyy г.]")
                    )
                } catch (e: ParseException) {
                    product
                }
            } ?: product
        })
    }

    fun toCart(): Cart {
        // Only the first product goes into the Cart, even if more were received.
        return Cart(preCalc, listOf(productEntity))
    }

    /**
     * Each check is called once, with the first product's id, at the time this method runs.
     */
    fun toPreorderCartLocalData(isInBookmarksCheck: (productId: Int) -> Boolean, isInSubscriptionsCheck: (productId: Int) -> Boolean): PreorderCart {
        //no adding bookmarks and subscriptions checkers to model - use them only here creating UI items
        return PreorderCart(
                preCalc,
                CartListItem.CartProduct(
                        getProductStateful(
                                isInBookmarks = isInBookmarksCheck(productEntity.id),
                                isInSubscriptions = isInSubscriptionsCheck(productEntity.id)
                        )
                )
        )
    }

}
