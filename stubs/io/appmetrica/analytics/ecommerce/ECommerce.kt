// Stand-in for AppMetrica's ecommerce model io.appmetrica.analytics.ecommerce.* (AppMetrica is not
// served by any registry here): the constructors, properties and event factories the app calls only.
package io.appmetrica.analytics.ecommerce

class ECommerceAmount(val amount: Double, val unit: String)

class ECommercePrice(val fiat: ECommerceAmount)

class ECommerceScreen {
    var name: String? = null
    var payload: Map<String, String?>? = null
}

class ECommerceReferrer {
    var type: String? = null
    var screen: ECommerceScreen? = null
}

class ECommerceProduct(val sku: String) {
    var name: String? = null
    var actualPrice: ECommercePrice? = null
    var originalPrice: ECommercePrice? = null
    var categoriesPath: List<String>? = null
    var payload: Map<String, String?>? = null
}

class ECommerceCartItem(val product: ECommerceProduct, val revenue: ECommercePrice, val quantity: Double) {
    var referrer: ECommerceReferrer? = null
}

class ECommerceOrder(val identifier: String, val cartItems: List<ECommerceCartItem>) {
    var payload: Map<String, String>? = null
}

/** One ecommerce event: its [type] and what it is about (a screen, product, cart item or order). */
class ECommerceEvent private constructor(val type: String, val subject: Any, val referrer: ECommerceReferrer? = null) {

    companion object {
        @JvmStatic
        fun showScreenEvent(screen: ECommerceScreen) = ECommerceEvent("show_screen", screen)

        @JvmStatic
        fun showProductDetailsEvent(product: ECommerceProduct, referrer: ECommerceReferrer?) =
            ECommerceEvent("show_product_details", product, referrer)

        @JvmStatic
        fun addCartItemEvent(item: ECommerceCartItem) = ECommerceEvent("add_cart_item", item)

        @JvmStatic
        fun removeCartItemEvent(item: ECommerceCartItem) = ECommerceEvent("remove_cart_item", item)

        @JvmStatic
        fun beginCheckoutEvent(order: ECommerceOrder) = ECommerceEvent("begin_checkout", order)

        @JvmStatic
        fun purchaseEvent(order: ECommerceOrder) = ECommerceEvent("purchase", order)
    }
}
