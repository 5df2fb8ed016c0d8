package analytics2

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful

/**
 * Sends the shop's events to AppsFlyer as its in-app events, prices in RUB.
 */
class AppsFlyerLogger(private val context: Context) {

    private fun logEvent(name: String, params: Map<String, Any>?) {
        AppsFlyerLib.getInstance().logEvent(context, name, params)
    }

    private fun productParams(product: Product, count: Int, price: Int): Map<String, Any> = mapOf(
        AFInAppEventParameterName.PRICE to price,
        AFInAppEventParameterName.CONTENT_ID to product.id,
        AFInAppEventParameterName.CONTENT to (product.title ?: ""),
        AFInAppEventParameterName.CONTENT_TYPE to (product.categoryPath?.firstOrNull() ?: ""),
        AFInAppEventParameterName.CURRENCY to "RUB",
        AFInAppEventParameterName.QUANTITY to count
    )

    private fun cartProducts(cart: Cart): List<ProductStateful> = cart.getProducts({ null }, { null })

    fun trackAddToWishlist(product: Product) {
        logEvent(AFInAppEventType.ADD_TO_WISH_LIST, productParams(product, 1, product.getPriorityPrice()))
    }

    fun trackAddToCart(product: Product, count: Int, price: Int) {
        logEvent(AFInAppEventType.ADD_TO_CART, productParams(product, count, price))
    }

    fun trackRemoveFromCart(product: Product, count: Int, price: Int) {
        logEvent(REMOVE_FROM_CART, productParams(product, count, price))
    }

    fun trackProductsRemoved(products: List<ProductStateful>) {
        logEvent(REMOVE_FROM_CART, products.toAppsFlyerParams())
    }

    fun trackContentView(product: Product, contentList: String?) {
        val params = productParams(product, 1, product.getPriorityPrice()).toMutableMap()
        contentList?.let { params[AFInAppEventParameterName.CONTENT_LIST] = it }
        logEvent(AFInAppEventType.CONTENT_VIEW, params)
    }

    fun trackListView(listTitle: String, category: String?) {
        val params = mutableMapOf<String, Any>(AFInAppEventParameterName.CONTENT_LIST to listTitle)
        category?.let { params[AFInAppEventParameterName.CONTENT_TYPE] = it }
        logEvent(AFInAppEventType.LIST_VIEW, params)
    }

    fun trackBannerClick(adType: String) {
        logEvent(AFInAppEventType.AD_CLICK, mapOf(AFInAppEventParameterName.AD_REVENUE_AD_TYPE to adType))
    }

    fun trackBannerView(adType: String) {
        logEvent(AFInAppEventType.AD_VIEW, mapOf(AFInAppEventParameterName.AD_REVENUE_AD_TYPE to adType))
    }

    fun trackLogin() {
        logEvent(AFInAppEventType.LOGIN, null)
    }

    fun trackSignUp() {
        logEvent(AFInAppEventType.COMPLETE_REGISTRATION, null)
    }

    fun trackAddPaymentInfo() {
        logEvent(AFInAppEventType.ADD_PAYMENT_INFO, null)
    }

    fun trackInitiatedCheckout(cart: Cart) {
        val params = cartProducts(cart).toAppsFlyerParams().toMutableMap()
        params[AFInAppEventParameterName.REVENUE] = cart.cartInfo?.totalSum ?: 0
        logEvent(AFInAppEventType.INITIATED_CHECKOUT, params)
    }

    fun trackPurchase(cart: Cart, orderId: Long) {
        val params = cartProducts(cart).toAppsFlyerParams().toMutableMap()
        params[AFInAppEventParameterName.REVENUE] = cart.cartInfo?.totalSum ?: 0
        params[AFInAppEventParameterName.ORDER_ID] = orderId.toString()
        logEvent(AFInAppEventType.PURCHASE, params)
    }

    /** Starts the AppsFlyer session, which sends the launch and the events held until then. */
    fun flush() {
        AppsFlyerLib.getInstance().start(context)
    }

    /** Reports an app launch from a push message. */
    fun trackLaunch() {
        logEvent(LAUNCH, null)
    }

    companion object {
        private const val REMOVE_FROM_CART = "af_remove_from_cart"
        private const val LAUNCH = "af_launch_from_push"
    }
}
