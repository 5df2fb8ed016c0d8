/*
 * Turns products, carts and orders into AppMetrica e-commerce events and plain named events, and
 * sends them through the AppMetrica SDK. Each public report method builds its event, then passes
 * it to reportECommerce or reportEvent. These send only when the saved endpoint is the default or
 * isMobile is true, and the same gate guards activate and reportUserProfile. Screen context comes
 * from the navigation tracker's analytics params, which are merged into payloads or used as
 * referrer screens. Any SDK failure is caught and logged, never rethrown.
 */
package analytics2

import android.content.Context
import app.extensions.orZero
import app.productstate.BookmarkState
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceReferrer
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import io.appmetrica.analytics.profile.UserProfile
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import logging.Logger

/**
 * Holds the navigation tracker for screen params, a Context for resolving delivery title
 * resources, the endpoint and app-info sources for the send gate, and the bookmark state used when
 * listing cart products.
 */
class AppMetricaLogger(private val navigationLogger: NavigationTracker,
                                     private val context: Context,
                                     private val endpointRepository: EndpointConfig,
                                     private val appInfoRepository: AppInfoProvider,
                                     private val bookmarksAndSubscriptionsStorage: BookmarkState) {

    companion object

    /**
     * Maps a product to an ECommerceProduct keyed by its id as text, with both prices in RUB; the
     * caller decides which price counts as actual.
     */
    private fun buildProduct(
        product: ru.cynetro.chitaigorod.data.model.Product,
        actualPrice: Float,
        originalPrice: Float
    ) = ECommerceProduct(product.id.toString()).also { eCommerceProduct ->
        eCommerceProduct.actualPrice = ECommercePrice(ECommerceAmount(actualPrice.toDouble(), "RUB"))
        eCommerceProduct.originalPrice = ECommercePrice(ECommerceAmount(originalPrice.toDouble(), "RUB"))
        eCommerceProduct.name = product.title
        // Publisher, series and year each take the first property whose name matches, and are null
        // if properties is null or nothing matches. The flag entries call toString on a nullable,
        // so a missing collFlags sends the text "null" rather than leaving the value out.
        eCommerceProduct.payload = mapOf(
            "author" to product.authorsListString,
            "publisher" to product.properties?.firstOrNull { it.name == "Издательство" }?.value,
            "series" to product.properties?.firstOrNull { it.name == "Серия" }?.value,
            "year" to product.properties?.firstOrNull { it.name == "Год издания" }?.value,
            "new" to product.collFlags?.new.toString(),
            "bestseller" to product.collFlags?.bestseller.toString(),
            "inStock" to product.isBuyable().toString()
        )
        eCommerceProduct.categoriesPath = product.categoryPath
    }

    private fun reportECommerce(eCommerceEvent: ECommerceEvent) {
        // When neither condition holds, the already built event is dropped without any log.
        if (endpointRepository.isSavedEndpointDefault() || appInfoRepository.isMobile) {
            // Throwable is caught so an SDK failure never reaches the caller; it is printed and
            // also logged under APP_METRICS_ERROR.
            try {
                AppMetrica.reportECommerce(eCommerceEvent)
            } catch (e: Throwable) {
                e.printStackTrace()
                Logger.tag("APP_METRICS_ERROR").e(e)
            }
        }
    }

    /**
     * Both checks are passed as lambdas to cart.getProducts in buildCartItems and reportCartView.
     */
    private fun isBookmarked(id: Int) = bookmarksAndSubscriptionsStorage.isInBookmarks(id)
    private fun isSubscribed(id: Int) = bookmarksAndSubscriptionsStorage.isInSubscriptions(id)


    private fun reportEvent(eventName: String, eventData: Map<String, String?>) {
        if (endpointRepository.isSavedEndpointDefault() || appInfoRepository.isMobile) {
            try {
                AppMetrica.reportEvent(eventName, eventData)
            } catch (e: Throwable) {
                e.printStackTrace()
                Logger.tag("APP_METRICS_ERROR").e(e)
            }
        }
    }

    fun activate(app: ChitaiGorodApplication, apiKey: String) {
        // When this gate is closed, activation is skipped, and the report methods are gated the
        // same way, so they never call the SDK either.
        if (endpointRepository.isSavedEndpointDefault() || appInfoRepository.isMobile) {
            try {
                val config = AppMetricaConfig.newConfigBuilder(apiKey)
                    .withLocationTracking(true)
                    .withDataSendingEnabled(true)
                    .build()
                AppMetrica.activate(app.applicationContext, config)
                // Runs only if activate returned without throwing; a failure in building the
                // config or in activation skips auto tracking and goes to the catch.
                AppMetrica.enableActivityAutoTracking(app)

            } catch (e: Throwable) {
                e.printStackTrace()
                Logger.tag("APP_METRICS_ERROR").e(e)
            }
        }
    }

    fun reportAddToCart(product: Product, count: Int, refererViewType: String) {

        // Truncating discountPrice with toInt makes a discount below 1, such as 0.5, count as no
        // discount. With normalPrice 500 the actual price is then 500, while a discountPrice of
        // 450 gives 450.
        val actualPrice =
            if (product.discountPrice.toInt() <= 0) product.normalPrice else product.discountPrice
        val originalPrice = product.normalPrice

        // Quantity and revenue use the count argument, not product.quantity: actualPrice 450 with
        // count 3 gives an item worth 1350.0 RUB with quantity 3.0.
        val ecommerceEvent = ECommerceEvent.addCartItemEvent(
            ECommerceCartItem(
                buildProduct(
                    product,
                    actualPrice,
                    originalPrice
                ),
                ECommercePrice(ECommerceAmount(actualPrice * count.toDouble(), "RUB")),
                count.toDouble()
            ).also {
                // The referrer screen name and its refererScreen payload come from the current
                // navigation params; a missing key leaves null.
                it.referrer =
                    ECommerceReferrer().also {
                        it.type = refererViewType
                        it.screen =
                            ECommerceScreen().also { screen ->
                                navigationLogger.getAnalyticsParams().let {
                                    screen.name = it["screen"]
                                    screen.payload = mapOf(
                                        "refererScreen" to it["refererScreen"]
                                    )
                                }
                            }
                    }
            }
        )
        reportECommerce(ecommerceEvent)
    }

    fun reportAddToWishList(product: Product) {
        val actualPrice =
            if (product.discountPrice.toInt() <= 0) product.normalPrice else product.discountPrice
        // A null product quantity counts as one, so an actual price of 450 is sent as revenue
        // "450.0" with quantity "1".
        val quantity = product.quantity ?: 1
        val map: MutableMap<String, String> = mutableMapOf()
        map["product_id"] = product.id.toString()
        map["revenue"] = (actualPrice * quantity).toString()
        map["quantity"] = quantity.toString()
        // Passing through reportEventWithPayload merges in the navigation params, which overwrite
        // any keys of the same name.
        reportEventWithPayload("addToWishList", map)

    }


    private fun buildCartItems(cart: Cart): MutableList<ECommerceCartItem> {
        val items = mutableListOf<ECommerceCartItem>()
        // One cart item is built per product returned here, with the same discount fallback as the
        // single-product reports.
        val products = cart.getProducts({ isBookmarked(it) }, { isSubscribed(it) })
        for (product in products) {
            val entity = product.entity
            // A null quantity counts as one for both revenue and item quantity; discountPrice 300
            // with quantity 2 gives 600.0 RUB and quantity 2.0.
            val actualPrice =
                if (entity.discountPrice.toInt() <= 0) entity.normalPrice else entity.discountPrice
            items.add(
                element = ECommerceCartItem(
                    buildProduct(entity, actualPrice, entity.normalPrice),
                    ECommercePrice(ECommerceAmount(actualPrice.toDouble() * (entity.quantity
                        ?: 1), "RUB")),
                    entity.quantity?.toDouble() ?: 1.0
                )
            )

        }
        return items
    }

    fun reportBeginCheckout(cart: Cart) {
        val items = buildCartItems(cart)
        // The order id stays empty here; reportPurchase is the only method that fills it, from
        // createOrderResult.
        val ecommerceEvent =
            ECommerceEvent.beginCheckoutEvent(ECommerceOrder("", items))

        reportECommerce(ecommerceEvent)
    }

    fun reportButtonClick(buttonName: String, buttonState: String?) {
        val map: MutableMap<String, String?> = mutableMapOf()
        map["viewName"] = buttonName
        map["viewState"] = buttonState
        // Navigation params are added after the button fields, so a navigation key named viewName
        // or viewState would replace them.
        map.putAll(navigationLogger.getAnalyticsParams())
        reportEvent("click", map.toMap())
    }

    fun reportEventWithPayload(name: String, payload : Map<String, String?>?) {

        // With a null payload the event carries only the navigation params. Otherwise the payload
        // is copied, and navigation params override any matching keys.
        val map = payload?.toMutableMap()
        map?.putAll(navigationLogger.getAnalyticsParams())
        val result = map?.toMap() ?: navigationLogger.getAnalyticsParams()
        reportEvent(name,result)

    }


    fun reportPurchase(
        orderDelivery: OrderDelivery,
        cart: Cart,
        contactsOrderResult: OrderContacts,
        paymentType: PaymentType,
        createOrderResult: CreateOrderResult
    ) {

        // Covers cart building and getString as well as the report. A missing delivery type or
        // delivery title is sent as an empty string.
        try {

            val items = buildCartItems(cart)
            // The navigation params are put into the payload last, so they win on any key clash.
            // isBonusPayment is "true" only when totalBonusSum, after orZero, is above zero.
            val order =
                ECommerceOrder(createOrderResult.orderId.toString(), items).also { order ->

                    order.payload = mutableMapOf(
                        "deliveryType" to (orderDelivery.type?.title?.let { context.getString(it) } ?: ""),
                        "paymentType" to (paymentType.title ?: ""),
                        "city" to (orderDelivery.city ?: ""),
                        "isBonusPayment" to (cart.cartInfo?.totalBonusSum.orZero() > 0).toString()
                    ).apply {
                        putAll(navigationLogger.getAnalyticsParams())
                    }.toMap()

                }

            reportECommerce(ECommerceEvent.purchaseEvent(order))
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.tag("APP_METRICS_ERROR").e(e)
        }
    }

    fun reportRemoveFromCart(product: Product, refererViewType: String) {
        val actualPrice =
            if (product.discountPrice.toInt() <= 0) product.normalPrice else product.discountPrice

        // Unlike reportAddToCart, quantity and revenue come from product.quantity, defaulting to
        // one when null: an actual price of 450 with no quantity gives 450.0 RUB and quantity 1.0.
        val ecommerseEvent = ECommerceEvent.removeCartItemEvent(
            ECommerceCartItem(
                buildProduct(
                    product,
                    actualPrice,
                    product.normalPrice
                ),
                ECommercePrice(ECommerceAmount(actualPrice.toDouble() * (product.quantity
                    ?: 1), "RUB")),
                product.quantity?.toDouble() ?: 1.0
            ).also {
                // The referrer is built the same way as in reportAddToCart.
                it.referrer =
                    ECommerceReferrer().also {
                        it.type = refererViewType
                        it.screen =
                            ECommerceScreen().also { screen ->
                                navigationLogger.getAnalyticsParams().let {
                                    screen.name = it["screen"]
                                    screen.payload = mapOf(
                                        "refererScreen" to it["refererScreen"]
                                    )
                                }
                            }
                    }
            }
        )

        reportECommerce(ecommerseEvent)

    }

    fun reportScreenShown() {
        reportECommerce(
            ECommerceEvent.showScreenEvent(
                ECommerceScreen().also {
                    // getOrDefault gives an empty name only when the screen key is absent; a key
                    // that is present with a null value still yields null.
                    it.name = navigationLogger.getAnalyticsParams().getOrDefault("screen", "")
                }
            )
        )
    }

    fun reportProductDetails(product: Product, refererViewType: String) {
        reportECommerce(
            ECommerceEvent.showProductDetailsEvent(
                buildProduct(
                    product,
                    if (product.discountPrice.toInt() <= 0) product.normalPrice else product.discountPrice,
                    product.normalPrice
                ),
                ECommerceReferrer().also { referer ->
                    referer.type = refererViewType
                    referer.screen =
                        ECommerceScreen().also { screen ->
                            navigationLogger.getAnalyticsParams().let {
                                screen.name = it["screen"]
                                screen.payload = mapOf(
                                    "refererScreen" to it["refererScreen"]
                                )
                            }
                        }

                }
            )
        )
    }

    fun reportUserProfile(userProfile: UserProfile) {
        // User profiles pass through the same endpoint gate and error handling as the other
        // reports.
        if (endpointRepository.isSavedEndpointDefault() || appInfoRepository.isMobile) {
            try {
                AppMetrica.reportUserProfile(userProfile)
            } catch (e: Throwable) {
                e.printStackTrace()
                Logger.tag("APP_METRICS_ERROR").e(e)
            }
        }

    }

    fun reportCartView(cart: Cart) {
        val result: MutableMap<String, String> =
            mutableMapOf()

        // Each product becomes an entry keyed by its id, whose value is the text of a small map,
        // such as "{product_id=12, revenue=900.0, quantity=2}" for price 450 and quantity 2. If an
        // id repeats, the last product's entry is kept.
        cart.getProducts({ isBookmarked(it) }, { isSubscribed(it) }).map {
            val item = it.entity

            val quantity = item.quantity ?: 1
            val itemPrice =
                if (item.discountPrice.toInt() <= 0) item.normalPrice else item.discountPrice
            Pair(
                item.id.toString(), mapOf(
                    "product_id" to item.id.toString(),
                    "revenue" to (itemPrice * quantity).toString(),
                    "quantity" to quantity.toString()
                ).toString()
            )
        }.forEach {
            result[it.first] = it.second
        }
        // Sent as the viewToCart event, with the navigation params merged over the per-product
        // entries.
        reportEventWithPayload("viewToCart", payload = result)
    }
}
