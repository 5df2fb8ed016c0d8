/*
 * Fans app events out to AppMetrica, Firebase Analytics, Crashlytics and an AppsFlyer logger,
 * turning products, carts and orders into the shapes each logger takes. Most public methods wrap
 * their calls in runAsync, which builds a Completable that runs the calls while holding the
 * manager's own lock. Each such subscription sits in a shared CompositeDisposable until it
 * completes or fails. AppMetrica is activated in init, during construction, before any other
 * method can run. setUserProfile, trackScreenName and flushAppsFlyer call their logger directly on
 * the caller's thread. currentUrl is mutable state read later by trackUrl, and dispose stops
 * further work.
 */
package analytics2

import android.os.Bundle
import app.productstate.BookmarkState
import app.repository.StringProvider
import extensions.hash
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.plugins.RxJavaPlugins
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.OrderProduct
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductRecommendDelivery
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.utils.applyCompletableSchedulers

/**
 * Takes every logger and the bookmark state through its constructor and keeps no analytics data of
 * its own apart from currentUrl and the bag of running subscriptions.
 */
class AppAnalyticsManager(
    private val appMetricaLogger: AppMetricaLogger,
    private val navigationLogger: NavigationTracker,
    private val firebaseAnalyticsLogger: FirebaseLogger,
    private val app: ChitaiGorodApplication,
    private val analyticsApiKeyProvider: StringProvider,
    private val appsFlyerAnalyticsLogger: AppsFlyerLogger,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
) {
    /**
     * Holds the observer of every runAsync action that has not yet finished; each observer removes
     * itself on completion or error, so the bag only grows while actions are in flight.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Links inside the shop itself are not reported as the current URL
    var currentUrl: String? = null
        get() {
            // Both checks compare against true, so a null field fails both and is returned as
            // null. A URL containing either substring reads back as null, and any other value
            // comes back unchanged.
            return if (field?.contains("examplebooks") == true || field?.contains(
                    "example-books"
                ) == true
            ) {
                null
            } else {
                field
            }
        }

    // Runs the logging action in the background, one action at a time
    private fun runAsync(action: () -> Unit) {
        // Several logger calls are placed in one action, so if one throws, the calls after it in
        // that action are skipped and the error goes to onError.
        val observable = Completable.create {
            try {
                // The lock is the manager instance, because the lambda does not rebind this. Two
                // actions therefore never run their logger calls at the same time, even on
                // different scheduler threads.
                synchronized(this) {
                    action.invoke()
                    it.onComplete()
                }
            } catch (t: Exception) {
                // Only Exception subclasses are caught here. onComplete sits inside the lock after
                // the action, so it fires only when the action returned normally.
                it.onError(t)
            }
        }
        // Each subscription is kept in the bag until it finishes, so that dispose() can reach every
        // action still running in this manager.
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // Removing the finished observer keeps the bag from holding every action ever run.
                disposables.delete(this)
            }

            override fun onError(e: Throwable) {
                disposables.delete(this)
                // The error is wrapped and handed to the global RxJava error hook, so a failing
                // logger surfaces through whatever handler is installed there rather than being
                // dropped.
                RxJavaPlugins.onError(OnErrorNotImplementedException(e))
            }
        }
        // The observer is added before subscribing, so dispose() can reach the action even before
        // it starts running.
        disposables.add(observer)
        // The threads used depend on applyCompletableSchedulers. This method only guarantees that
        // the lock keeps actions from overlapping.
        observable.applyCompletableSchedulers().subscribe(observer)
    }

    init {
        // Runs during construction, after disposables and currentUrl have been initialised,
        // because property initialisers and init blocks run in declaration order. The provider's
        // appName value is what gets passed as the key.
        initAppMetrica(app, analyticsApiKeyProvider.appName)
    }

    private fun initAppMetrica(app: ChitaiGorodApplication, apiKey: String) {
        // Called synchronously, unlike the track methods, so activation finishes before the
        // constructor returns.
        appMetricaLogger.activate(app, apiKey)
    }

    fun setUserId(userId: Int?) {
        runAsync {
            // Firebase and Crashlytics are updated inside one action, so they get the same id in
            // sequence.
            firebaseAnalyticsLogger.setUserId(userId)
            // A null id clears the user id with an empty string.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userId?.toString() ?: "")
        }
    }

    fun setUserProperty(name: String, value: Boolean) {
        runAsync {
            // The Boolean is sent as its string form, "true" or "false".
            firebaseAnalyticsLogger.setUserProperty(name, value.toString())
        }
    }

    fun trackSessionStart() {
        runAsync {
            // Forwards only to the Firebase logger's trackViewPush. No other logger gets this
            // event.
            firebaseAnalyticsLogger.trackViewPush()
        }
    }

    fun trackSessionEnd() {
        runAsync {
            // Forwards only to AppMetrica's reportScreenShown.
            appMetricaLogger.reportScreenShown()
        }
    }

    fun trackRemoveFromCart(product: Product) {

        runAsync {

            // The product is sent as a wishlist addition with count 1 and no list index. The same
            // product then goes to AppsFlyer and AppMetrica wishlist reports, in that order.
            firebaseAnalyticsLogger.trackAddToWishlist(
                listOf(FirebaseAnalyticsProduct(product = product, count = 1, currency = "RUB", index = null)),
                currency = "RUB"
            )

            appsFlyerAnalyticsLogger.trackAddToWishlist(product)

            appMetricaLogger.reportAddToWishList(product)
        }
    }

    /**
     * refererViewType has a default but comes before the required addedCount and itemPrice.
     * Callers that skip it must pass those two by name.
     */
    fun trackAddToCart(
        product: Product,
        refererViewType: String = "cart",
        addedCount: Int,
        itemPrice: Int
    ) {
        runAsync {
            // AppMetrica gets addedCount and the referer but not itemPrice. Firebase and AppsFlyer
            // get the price per item.
            appMetricaLogger.reportAddToCart(product, addedCount, refererViewType = refererViewType)
            firebaseAnalyticsLogger.trackAddToCart(
                items = listOf(
                    FirebaseAnalyticsProduct(
                        product = product,
                        count = addedCount,
                        currency = "RUB",
                        index = null,
                        price = itemPrice
                    )
                ),
                currency = "RUB",
            )
            appsFlyerAnalyticsLogger.trackAddToCart(product, addedCount, itemPrice)
        }
    }

    /**
     * Sends one AppMetrica report per product, then a single Firebase report for the whole list,
     * then one AppsFlyer call with the list.
     */
    fun trackProductsAdded(
        products: List<ProductStateful>,
        refererViewType: String = "cart"
    ) {
        runAsync {
            for (product in products) {
                // Each product goes to AppMetrica's reportRemoveFromCart with the same
                // refererViewType.
                appMetricaLogger.reportRemoveFromCart(product.entity, refererViewType = refererViewType)
            }

            // count falls back to 1 when quantity is null, while value sums one priority price per
            // product without multiplying by quantity. For example, prices 300 and 500 with
            // quantities 2 and null give counts 2 and 1 and value 800.0. An empty list still sends
            // an event with no items and value 0.0.
            firebaseAnalyticsLogger.trackRemoveFromCart(
                items = products.map {
                    FirebaseAnalyticsProduct(
                        product = it.entity,
                        count = it.entity.quantity ?: 1,
                        currency = "RUB",
                        index = null
                    )
                },
                currency = "RUB",
                value = products.sumOf { it.entity.getPriorityPrice() }.toDouble(),
            )
            appsFlyerAnalyticsLogger.trackProductsRemoved(products)
        }
    }

    /**
     * The caller supplies removedCount and itemPrice, so nothing is read from the product's own
     * quantity.
     */
    fun trackProductRemoved(
        product: Product,
        refererViewType: String = "cart",
        removedCount: Int,
        itemPrice: Int
    ) {
        runAsync {
            appMetricaLogger.reportRemoveFromCart(product, refererViewType)
            // value is removedCount times itemPrice, computed in Int before conversion. For
            // example, 3 removed at 250 gives 750.0.
            firebaseAnalyticsLogger.trackRemoveFromCart(
                items = listOf(
                    FirebaseAnalyticsProduct(
                        product = product,
                        count = removedCount,
                        currency = "RUB",
                        index = null,
                        price = itemPrice
                    )
                ),
                currency = "RUB",
                value = (removedCount * itemPrice).toDouble()
            )
            appsFlyerAnalyticsLogger.trackRemoveFromCart(product, removedCount, itemPrice)
        }
    }

    fun trackProductList(
        product: List<Product>,
        itemListName: String?,
        productShelf: String? = null,
        indexShelf: Int? = null,
        articleName: String? = null
    ) {
        // Positions are 1-based here: the first product in the list is sent with index 1, the
        // third with index 3.
        runAsync {
            firebaseAnalyticsLogger.trackViewItemList(
                items = product.mapIndexed { index, product ->
                    FirebaseAnalyticsProduct(
                        product = product,
                        count = 1,
                        currency = "RUB",
                        index = index + 1
                    )
                },
                itemListName = itemListName,
                productShelf = productShelf,
                indexShelf = indexShelf,
                articleName = articleName
            )
        }
    }

    /**
     * indexShelf defaults to -1 and productShelf has no default, so callers must always pass
     * productShelf, even as null.
     */
    fun trackProductRecommendation(
        product: Product,
        refererViewType: String = "productList",
        afContentList: String? = null,
        deliveries: List<ProductRecommendDelivery>? = null,
        productShelf: String?,
        indexShelf: Int = -1
    ) {
        runAsync {
            appMetricaLogger.reportProductDetails(product, refererViewType)

            // value is the priority price of one unit, since count is fixed at 1.
            firebaseAnalyticsLogger.trackViewItem(
                items = listOf(
                    FirebaseAnalyticsProduct(
                        product = product,
                        count = 1,
                        currency = "RUB",
                        index = null
                    )
                ),
                currency = "RUB",
                value = product.getPriorityPrice().toDouble(),
                deliveries = deliveries,
                productShelf = productShelf,
                indexShelf = indexShelf
            )
            appsFlyerAnalyticsLogger.trackContentView(product, afContentList)

        }
    }

    /**
     * Sends a Firebase search event only when filters is non-null. With null filters the action
     * runs but reports nothing.
     */
    fun trackSearchResults(
        name: String,
        query: String? = null,
        itemResults: Int,
        contentType: String = "search_result",
        itemIds: List<String>,
        filters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>?
    ) {
        runAsync {
            // The map is queried with keys built here, so a filter counts only if
            // FacetFilterShortInfo equality matches these exact three strings.
            if (filters != null) {
                // range is true when the price filter key is present with any value list, even an
                // empty one.
                firebaseAnalyticsLogger.trackSearch(
                    name = name,
                    searchTerm = query,
                    range = filters[FacetFilterShortInfo(
                        "priceRetail",
                        "Цена",
                        "range"
                    )] != null,
                    categoryName = if (name != "sales") {
                        // Takes the title of the first selected category. The result is null when
                        // that key is missing or its list is empty, and also whenever name is
                        // "sales".
                        filters[FacetFilterShortInfo(
                            "categories",
                            "Категории",
                            "categories"
                        )]?.firstOrNull()?.title
                    } else {
                        null
                    },
                    itemIds = itemIds,
                )
            }
        }
    }

    fun trackPageView(contentType: String, value: Boolean) {
        runAsync {
            // The referer screen is read when the background action runs, not when this method is
            // called, so a navigation change in between is reflected.
            firebaseAnalyticsLogger.trackSubscription(
                itemListName = navigationLogger.getRefererScreen(),
                contentType = contentType,
                value = value,
            )
        }
    }

    /**
     * Builds the profile and reports it on the calling thread, outside runAsync and its lock.
     * Exceptions from hashing or reporting reach the caller directly.
     */
    fun setUserProfile(user: User) {
        val userProfile = UserProfile.newBuilder()
            .apply(
                Attribute.customString("email_hash")
                    .withValue(user.email.hash("SHA-256"))
            )
            .apply(
                Attribute.customString("phone_hash")
                    .withValue(user.phone.hash("SHA-256"))
            )
            .build()
        // The profile carries only the two hashed attributes, email_hash and phone_hash.
        appMetricaLogger.reportUserProfile(userProfile)
    }

    fun trackNavigation(navigationName: String?, title: String, index: Int, link: String?) {
        runAsync {
            firebaseAnalyticsLogger.trackNavigationClick(navigationName, title, index, link)
        }
    }


    fun trackUrlEvent(itemId: Int, url: String) {
        runAsync {
            firebaseAnalyticsLogger.trackShare(itemId, url)
        }
    }

    fun trackUrl(
        url: String
    ) {
        runAsync {
            // currentUrl is read through its getter inside the action. A referer that matched the
            // shop filter is sent as null, and a later change to currentUrl before the action runs
            // is what gets sent.
            firebaseAnalyticsLogger.trackDeeplinkOpen(
                url = url,
                referer = currentUrl
            )
        }
    }

    fun trackElementEvent(
        elementName: String,
        contentType: String,
        paymentType: String
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackPaidButton(
                elementName = elementName,
                contentType = contentType,
                paymentType = paymentType
            )
        }
    }

    fun trackPayload(
        name: String,
        payload: Map<String, String>? = null
    ) {
        runAsync {
            appMetricaLogger.reportEventWithPayload(
                name = name,
                payload = payload
            )
        }
    }

    fun trackContentType(
        contentType: String,
        itemListName: String? = null
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackSelectContent(
                currentScreen = contentType,
                refererScreen = itemListName
            )
        }
    }

    fun trackScreenName(
        name: String
    ) {
        // Runs synchronously on the caller's thread, without the lock that serialises the other
        // track calls.
        firebaseAnalyticsLogger.addPersonalRecommendation(
            name = name
        )
    }

    fun trackBannerClick(
        promotionId: Int,
        promotionName: String?,
        index: Int,
        creativeSlot: String,
        link: String,
        zone: Int?
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackSelectPromotion(
                promotionId = promotionId,
                promotionName = promotionName,
                index = index,
                link = link,
                creativeSlot = creativeSlot,
                zone = zone
            )

            // AppsFlyer gets only the fixed label "banner", not the promotion data sent to
            // Firebase.
            appsFlyerAnalyticsLogger.trackBannerClick("banner")
        }
    }

    fun trackCartOpen() {
        runAsync {
            firebaseAnalyticsLogger.trackLikeAppClick()
        }
    }

    fun trackPullToRefresh() {
        runAsync {
            firebaseAnalyticsLogger.trackPullToUpdate()
        }
    }


    fun trackBannerView(
        promotionId: Int,
        promotionName: String?,
        index: Int,
        creativeSlot: String,
        link: String,
        zone: Int?
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackViewPromotion(
                promotionId = promotionId,
                index = index,
                creativeSlot = creativeSlot,
                link = link,
                promotionName = promotionName,
                zone = zone
            )
            appsFlyerAnalyticsLogger.trackBannerView("banner")
        }
    }

    fun trackChecked(isChecked: Boolean) {
        runAsync {
            firebaseAnalyticsLogger.trackOrderGift(isChecked)
        }
    }

    fun trackDelivery(
        expressDelivery: String,
        error: String? = null
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackGiftRecipientInfo(
                expressDelivery = expressDelivery,
                error = error
            )
        }
    }

    fun trackError(error: String? = null) {
        runAsync {
            firebaseAnalyticsLogger.trackGiftSenderInfo(
                error = error
            )
        }
    }

    fun trackSuccess(
        isSuccess: Boolean,
        errorText: String? = null
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackLogin(
                isSuccess = isSuccess,
                errorText = errorText
            )
            appsFlyerAnalyticsLogger.trackLogin()
        }
    }

    fun trackOrderResult(
        isSuccess: Boolean,
        errorText: String? = null
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackSignUp(
                isSuccess = isSuccess,
                errorText = errorText
            )
            appsFlyerAnalyticsLogger.trackSignUp()
        }
    }

    fun trackPackage(isChecked: Boolean) {
        runAsync {
            firebaseAnalyticsLogger.trackPackage(isChecked = isChecked)
        }
    }

    fun trackOrderType(isNewCard: Boolean, orderType: String, errorMessage: String? = null) {
        runAsync {
            firebaseAnalyticsLogger.trackPayByCard(
                orderType = orderType,
                isNewCard = isNewCard,
                errorMessage = errorMessage
            )
        }
    }

    fun trackErrorString(errorText: String) {
        runAsync {
            firebaseAnalyticsLogger.trackOrderFailed(errorText)
        }
    }

    fun trackErrorText(error: String) {
        runAsync {
            firebaseAnalyticsLogger.trackErrorSms(error)
        }
    }

    fun trackPaymentError(paymentType: String, error: String?) {
        runAsync {
            firebaseAnalyticsLogger.trackCertificatesPaid(paymentType, error)
        }
    }

    fun trackCartEmpty() {
        runAsync {
            firebaseAnalyticsLogger.trackLogout()
        }
    }

    fun trackCartView(cart: Cart) {
        runAsync {
            // Positions are 0-based here, unlike trackProductList. count falls back to 0 when
            // quantity is null, and value, discount and coupon are null when cartInfo or its field
            // is null.
            firebaseAnalyticsLogger.trackViewCart(
                items = cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).mapIndexed { index, productStateful ->
                    FirebaseAnalyticsProduct(
                        product = productStateful.entity,
                        count = productStateful.entity.quantity ?: 0,
                        currency = "RUB",
                        index = index,
                        inCart = true,
                    )
                },
                currency = "RUB",
                value = cart.cartInfo?.totalSum?.toDouble(),
                totalDiscount = cart.cartInfo?.totalDiscount?.toDouble(),
                coupon = cart.cartInfo?.coupon
            )
            // AppMetrica receives the whole cart after the Firebase event.
            appMetricaLogger.reportCartView(cart)
        }
    }

    fun trackCheckout(
        cart: Cart,
        deliveryType: Delivery.DeliveryType?,
        isFirstOrder: Boolean,
        checkoutValue: String
    ) {
        runAsync {
            // An empty product list sends nothing at all. getProducts is called a second time
            // below to build the items, with the same two bookmark lookups.
            if (cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).isNotEmpty()) {
                // value falls back to 0.0 and shipping to an empty string when cartInfo or
                // deliveryType is missing. Cashback comes from bonusCashbackForAnalytics.
                firebaseAnalyticsLogger.trackAddShippingInfo(
                    items = cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).map {
                        FirebaseAnalyticsProduct(
                            product = it.entity,
                            count = it.entity.quantity ?: 0,
                            currency = "RUB",
                            index = null,
                            inCart = true
                        )
                    },
                    currency = "RUB",
                    value = cart.cartInfo?.totalSum?.toDouble() ?: 0.0,
                    coupon = cart.cartInfo?.coupon,
                    shipping = deliveryType?.backendName ?: "",
                    isFirstOrder = isFirstOrder,
                    checkoutValue = checkoutValue,
                    totalDiscount = cart.cartInfo?.totalDiscount?.toDouble(),
                    cashback = cart.cartInfo?.bonusCashbackForAnalytics
                )
            }
        }
    }

    fun trackPaymentCheckout(
        cart: Cart,
        paymentType: String,
        isFirstOrder: Boolean,
        checkoutValue: String
    ) {
        runAsync {
            if (cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).isNotEmpty()) {
                firebaseAnalyticsLogger.trackAddPaymentInfo(
                    items = cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).map {
                        FirebaseAnalyticsProduct(
                            product = it.entity,
                            count = it.entity.quantity ?: 0,
                            currency = "RUB",
                            index = null,
                            inCart = true
                        )
                    },
                    currency = "RUB",
                    value = cart.cartInfo?.totalSum?.toDouble() ?: 0.0,
                    coupon = cart.cartInfo?.coupon,
                    paymentType = paymentType,
                    isFirstOrder = isFirstOrder,
                    checkoutValue = checkoutValue,
                    totalDiscount = cart.cartInfo?.totalDiscount?.toDouble(),
                    cashback = cart.cartInfo?.bonusCashbackForAnalytics
                )
            }
            // Sits outside the emptiness check, so AppsFlyer is told about payment info even for
            // an empty cart.
            appsFlyerAnalyticsLogger.trackAddPaymentInfo()
        }
    }

    fun trackOrderCreated(
        orderDelivery: OrderDelivery,
        cart: Cart,
        contactsOrderResult: OrderContacts,
        paymentType: PaymentType,
        createOrderResult: CreateOrderResult,
        isFirstOrder: Boolean,
        checkoutValue: String
    ) {
        runAsync {
            appMetricaLogger.reportPurchase(orderDelivery, cart, contactsOrderResult, paymentType, createOrderResult)
            // Arguments are passed by position, so their order must match the trackPurchase
            // parameter list. Several are nullable Doubles, so a swapped order would still
            // compile. Items are 0-based, and the order id is sent as a string.
            firebaseAnalyticsLogger.trackPurchase(
                cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).mapIndexed { index, productStateful ->
                    FirebaseAnalyticsProduct(
                        product = productStateful.entity,
                        count = productStateful.entity.quantity ?: 0,
                        currency = "RUB",
                        index = index,
                        inCart = true
                    )
                },
                "RUB",
                cart.cartInfo?.totalSum?.toDouble(),
                cart.cartInfo?.coupon,
                orderDelivery.deliveryPrice,
                createOrderResult.orderId.toString(),
                paymentType.title,
                isFirstOrder,
                checkoutValue,
                cart.cartInfo?.totalDiscount?.toDouble(),
                cart.cartInfo?.bonusCashbackForAnalytics,
                cart.cartInfo?.totalBonusSum?.toDouble()
            )
            // AppsFlyer gets the raw orderId rather than its string form, together with the cart.
            appsFlyerAnalyticsLogger.trackPurchase(cart, createOrderResult.orderId)
        }
    }

    fun trackBreadcrumbs(breadcrumbs: Map<String, String>?) {
        runAsync {
            firebaseAnalyticsLogger.trackLogoutError(breadcrumbs)
        }
    }

    fun trackSearchTerm(
        blockName: String,
        categoryName: String,
        categoryValueName: String,
        searchTerm: String,
        contentType: String = "search_result"
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackViewSearchPopup(
                blockName = blockName,
                categoryName = categoryName,
                categoryValueName = categoryValueName,
                searchTerm = searchTerm,
                contentType = contentType
            )
        }
    }

    fun trackFilters(breadcrumbs: Map<String, String>?) {
        runAsync {
            firebaseAnalyticsLogger.trackRegisterDeviceError(breadcrumbs)
        }
    }

    fun trackCheckedState(isChecked: Boolean) {
        runAsync {
            firebaseAnalyticsLogger.trackPaymentToggle(isChecked)
        }
    }

    fun trackCheckedEvent(isChecked: Boolean) {
        runAsync {
            firebaseAnalyticsLogger.trackPushToggle(isChecked)
        }
    }

    fun trackListCategory(
        listTitle: String,
        category: String? = null
    ) {
        runAsync {
            appsFlyerAnalyticsLogger.trackListView(listTitle, category)
        }
    }

    fun trackNavigationPath(navigationName: List<String>, title: String) {
        runAsync {
            firebaseAnalyticsLogger.trackNavigationButtons(navigationName, title)
        }
    }

    fun trackSearch(
        query: String,
        itemResults: Int,
        contentType: String = "search_result",
        itemIds: List<String>,
        filters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>?
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackViewSearchResults(
                searchTerm = query,
                itemResults = itemResults,
                contentType = contentType,
                itemIds = itemIds,
            )
        }
    }

    fun trackSort(itemListName: String, sortName: String) {
        runAsync {
            firebaseAnalyticsLogger.trackSortClick(
                itemListName = itemListName,
                sortName = sortName
            )
        }
    }

    fun trackProductPosition(
        product: ProductStateful,
        indexPosition: Int,
        itemListName: String,
        productShelf: String? = null,
        productShelfIndex: Int = -1
    ) {
        runAsync {
            // The caller's position is shifted by nextIndex, so a product at indexPosition 0 is
            // reported with index 1.
            firebaseAnalyticsLogger.trackSelectItem(
                items = listOf(
                    FirebaseAnalyticsProduct(
                        product = product.entity,
                        count = 1,
                        currency = "RUB",
                        index = nextIndex(indexPosition)
                    )
                ),
                itemListName = itemListName,
                productShelf = productShelf,
                productShelfIndex = productShelfIndex
            )
        }
    }

    fun trackSubscriptionState(isSubscribed: Boolean) {
        runAsync {
            firebaseAnalyticsLogger.trackPushClick(isSubscribed = isSubscribed)
        }
    }

    fun trackItemListView(itemListName: String) {
        runAsync {
            firebaseAnalyticsLogger.trackViewSort(itemListName = itemListName)
        }
    }

    fun trackScreenView() {
        runAsync {
            firebaseAnalyticsLogger.trackViewSubscription(
                itemListName = navigationLogger.getRefererScreen(),
            )
        }
    }

    fun trackPaymentResult(
        price: Int,
        quantity: Int,
        congratulations: Boolean,
        paymentType: String,
        error: String?
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackBuyCertificates(
                price = price,
                quantity = quantity,
                congratulations = congratulations,
                paymentType = paymentType,
                error = error
            )
        }
    }

    fun trackCartCheckout(cart: Cart, checkoutValue: String) {
        runAsync {
            // AppMetrica is told about the checkout first, whatever the cart holds.
            appMetricaLogger.reportBeginCheckout(cart)
            // Firebase is skipped for an empty cart. Unlike the shipping, payment and purchase
            // events, cashback here comes from cartInfo.addBonuses.
            if (cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).isNotEmpty()) {
                firebaseAnalyticsLogger.trackBeginCheckout(
                    items = cart.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).mapIndexed { index, product ->
                        FirebaseAnalyticsProduct(
                            product = product.entity,
                            count = product.entity.quantity ?: 0,
                            currency = "RUB",
                            index = index,
                            inCart = true
                        )
                    },
                    currency = "RUB",
                    value = cart.cartInfo?.totalSum?.toDouble() ?: 0.0,
                    coupon = cart.cartInfo?.coupon,
                    checkoutValue = checkoutValue,
                    totalDiscount = cart.cartInfo?.totalDiscount?.toDouble(),
                    cashback = cart.cartInfo?.addBonuses
                )
            }
            // Runs for empty carts too, since it sits outside the check.
            appsFlyerAnalyticsLogger.trackInitiatedCheckout(cart)
        }
    }

    fun flushPendingEvents() {
        runAsync {
            firebaseAnalyticsLogger.trackLikeAppView()
        }
    }

    fun trackPurchase(sum: Double, orderId: String, products: List<OrderProduct>?) {
        runAsync {
            firebaseAnalyticsLogger.trackRefund(
                currency = "RUB",
                value = sum,
                transactionId = orderId,
                products = products
            )
        }
    }

    fun flushAppsFlyer() {
        // Called directly rather than through runAsync, so it is not queued behind pending actions
        // and is not cancelled by dispose.
        appsFlyerAnalyticsLogger.flush()
    }

    fun trackProductShelfClick(product: Product, productShelf: String?, indexShelf: Int?) {
        runAsync {
            // The product is sent with count 1 and no list index. value is one unit's priority
            // price, and the shelf values are passed through unchanged, including nulls.
            firebaseAnalyticsLogger.trackRemoveFromWishlist(
                items = listOf(FirebaseAnalyticsProduct(product = product, count = 1, currency = "RUB", index = null)),
                currency = "RUB",
                value = product.getPriorityPrice().toDouble(),
                productShelf = productShelf,
                indexShelf = indexShelf
            )
        }
    }

    fun trackAppsFlyerFlush() {
        runAsync {
            appsFlyerAnalyticsLogger.trackLaunch()
        }
    }

    fun dispose() {
        // Once disposed, the bag disposes every subscription added to it later, so track calls
        // made after this are cancelled as they are queued.
        disposables.dispose()
        // After dispose() the bag is already empty and stays disposed. This call leaves it in the
        // same state.
        disposables.clear()
    }

    private fun nextIndex(index: Int): Int {
        // Converts a 0-based position to the 1-based one used in the item events, for example 4
        // becomes 5.
        return index + 1
    }

    fun trackEvent(name: String, params: Bundle?) {
        runAsync {
            firebaseAnalyticsLogger.trackEvent(
                name = name,
                params = params
            )
        }
    }

    fun trackCustomEvent(
        fbElementName: String? = null,
        fbContentType: String? = null,
        fbItemId: String? = null,
        customParams: Map<String, Any> = emptyMap()
    ) {
        runAsync {
            firebaseAnalyticsLogger.trackClickElement(
                elementName = fbElementName,
                contentType = fbContentType,
                itemId = fbItemId,
                customParams = customParams
            )
        }
    }

    fun trackView(
        viewName: String,
        viewState: String?,
        fbElementName: String? = null,
        fbContentType: String? = null,
        fbItemId: String? = null
    ) {
        runAsync {
            // AppMetrica gets viewName and viewState, while Firebase gets only the separate fb
            // fields.
            appMetricaLogger.reportButtonClick(
                buttonName = viewName,
                buttonState = viewState
            )

            // The fb fields default to null, so a call that passes only viewName and viewState
            // still sends a Firebase click with no element name, content type or item id.
            firebaseAnalyticsLogger.trackClickElement(
                elementName = fbElementName,
                contentType = fbContentType,
                itemId = fbItemId
            )
        }
    }

    /**
     * The string in value is what callers read. DEFAULT maps to "order", not to its own name.
     */
    enum class OrderType(val value: String) {
        PREORDER("preorder"),
        DEFAULT("order"),
        GIFT("gift")
    }
}
