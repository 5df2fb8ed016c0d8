/*
 * Converts a product, its count and its list context into a Firebase Analytics item Bundle.
 * toBundle builds the keys from the product, the stored overrides and the call arguments, and
 * statusVariant turns the product status into the item variant. Values go through the Bundle
 * helpers, so null or empty strings leave their keys out.
 */
package analytics2

import android.os.Bundle
import app.extensions.orZero
import com.google.firebase.analytics.FirebaseAnalytics
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStatus

data class FirebaseAnalyticsProduct(
    val product: Product,
    val count: Int,
    private val currency: String = "RUB",
    private val index: Int? = null,
    private val price: Int? = null,
    private val inCart: Boolean = false
) {

    fun toBundle(indexPosition: Int? = null, itemListName: String = "", inCart: Boolean = false, coupon: String? = null): Bundle {
        // A stored price overrides the product's priority price.
        val price = (this.price?.toDouble() ?: product.getPriorityPrice().toDouble()).toDouble()
        // Holds the discount amount, not the discounted price: a normal price of 500 with a
        // discount price of 400 gives 100.0, and a discount price of 0 gives 0.0.
        val discountPrice = if (product.discountPrice != 0f) (product.normalPrice - product.discountPrice).toDouble() else 0.0
        return Bundle().apply {
            putStringIfPresent(FirebaseAnalytics.Param.ITEM_ID, product.id.toString())
            putStringIfPresent(FirebaseAnalytics.Param.CURRENCY, currency)
            // indexPosition, when given, replaces this item's own quantity.
            val quantityAllCatalog = indexPosition ?: count
            putIntIfPresent(FirebaseAnalytics.Param.QUANTITY, quantityAllCatalog)
            putDoubleIfPresent(FirebaseAnalytics.Param.PRICE, price)
            // Always written, because this value is never null here.
            putDoubleIfPresent("discount_price", discountPrice)
            putIntIfPresent("bonus_price", product.bonusPrice.orZero())
            product.properties?.run {
                // Brand is first taken from the property with this name. A non-empty publisher
                // written later overwrites it.
                val brand = firstOrNull { it.name == "Издательство" && it.value != null }
                brand?.let { putStringIfPresent(FirebaseAnalytics.Param.ITEM_BRAND, brand.value) }
            }
            index?.run {
                putIntIfPresent("index", index)
            }
            putStringIfPresent(FirebaseAnalytics.Param.ITEM_NAME, product.title)
            putStringIfPresent(FirebaseAnalytics.Param.ITEM_BRAND, product.publisher)
            product.categoryPath?.let {
                if (it.isNotEmpty()) {
                    // At most five levels are written. The first uses the plain category key and
                    // the rest get suffixes 2 to 5, so three levels fill item_category,
                    // item_category2 and item_category3.
                    it.take(5).forEachIndexed { index: Int, s: String ->
                        if (index > 0) {
                            putStringIfPresent("${FirebaseAnalytics.Param.ITEM_CATEGORY}${index + 1}", s)
                        } else {
                            putStringIfPresent(FirebaseAnalytics.Param.ITEM_CATEGORY, s)
                        }
                    }
                }
            }

            // The product's own list name wins over the argument.
            putStringIfPresent(FirebaseAnalytics.Param.ITEM_LIST_NAME, product.itemListName ?: itemListName)
            product.status?.apply {
                // The item counts as in the cart if either the argument or the stored flag says
                // so.
                statusVariant(this, inCart || this@FirebaseAnalyticsProduct.inCart)?.run { putStringIfPresent(FirebaseAnalytics.Param.ITEM_VARIANT, this) }
            }
            coupon?.run {
                putStringIfPresent(FirebaseAnalytics.Param.COUPON, this)
            }
        }
    }

    /**
     * BUY becomes incart when the item is in the cart. Statuses not listed give null, so no
     * variant key is written.
     */
    private fun statusVariant(status: ProductStatus, inCart: Boolean): String? = when (status) {
        ProductStatus.IN_CART -> "incart"
        ProductStatus.BUY -> if (inCart) "incart" else "canbuy"
        ProductStatus.UNAVAILABLE -> "notavailable"
        ProductStatus.WHERE_TO_BUY -> "offline"
        ProductStatus.IS_WAITING -> "cansubscribe"
        ProductStatus.WILL_WAITING -> "insubscription"
        ProductStatus.PRE_ORDER -> "preorder"
        else -> null
    }

    companion object
}
