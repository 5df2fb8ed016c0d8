/*
 * Pairs a product's stateful data with a single shop.
 */
package app.productdetails

import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Shop

data class ProductAndShopInfo(
    val productStateful: ProductStateful,
    val shop: Shop
)
