/*
 * Builds Firebase Analytics events for screen views, product lists, the cart, checkout, purchase,
 * promotions, search and account actions, and sends every one of them through the private
 * sendEvent. At construction it sets a device_id default parameter and subscribes to the
 * navigation tracker, so each reported navigation becomes a select_content event. Most track
 * methods read the current screen from the tracker and turn products into item bundles with
 * toBundle. They then add fields with the putXIfPresent helpers and shelf data with putShelves
 * before calling sendEvent. personalRecommendationNames is mutable state:
 * addPersonalRecommendation grows it and every putShelves call reads it. sendEvent sends straight
 * to Firebase unless the build is a debug build; in that case it also writes a flattened copy of
 * the event to EventLogger.
 */
package analytics2

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.extensions.CookieParser
import app.repository.EndpointConfig
import app.repository.ResourcesRepository
import com.google.firebase.analytics.FirebaseAnalytics
import logging.EventLogger
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.data.model.OrderProduct
import ru.cynetro.chitaigorod.data.model.ProductRecommendDelivery

/**
 * Acts as the NavigationSubscriber for the tracker it receives, so onNavigate is driven by that
 * tracker rather than by callers of this class.
 */
class FirebaseLogger(
    private val application: ChitaiGorodApplication,
    private val navigationLogger: NavigationTracker,
    private val resourcesRepository: ResourcesRepository,
    private val endpointRepository: EndpointConfig
) : NavigationSubscriber {
    /**
     * Obtained once at construction from the application context; every event, user id and user
     * property below goes through this one instance.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * Shelf names handed to putShelves by view_item, view_item_list, select_item, add_to_cart,
     * add_to_wishlist and remove_from_wishlist. It starts with one name, and
     * addPersonalRecommendation can only add to it. Because it is a set, adding a name that is
     * already present changes nothing.
     */
    private val personalRecommendationNames = mutableSetOf("Персональные рекомендации")

    init {
        // Firebase attaches default parameters to every event this instance logs afterwards, so
        // each event carries device_id without the track methods adding it. The value is the user
        // agent from resourcesRepository, upper-cased with Kotlin's locale-independent
        // uppercase().
        firebaseAnalytics.setDefaultEventParameters(
            bundleOf(
                "device_id" to resourcesRepository.getUserAgent().uppercase()
            )
        )

        // Registers this instance with the tracker; from this point the tracker can call
        // onNavigate, which runs after the default parameters above are already set.
        navigationLogger.setNavigationSubscriber(this)
    }

    /**
     * shouldIndexShow only changes the debug dump below, never what reaches Firebase; a null value
     * is treated like false because the test is == true. The view_item, add_to_cart,
     * add_to_wishlist and remove_from_wishlist events pass false, and every other event keeps the
     * default true.
     */
    private fun sendEvent(name: String, params: Bundle?, shouldIndexShow: Boolean? = true) {
        // Only when isDebugBuild is false is the event sent with no local copy.
        if (!application.appInfoRepository.isDebugBuild) {
            firebaseAnalytics.logEvent(name, params)
        } else {
            // Outside release builds events reach Firebase only on the default endpoint and are always logged locally
            if (endpointRepository.isSavedEndpointDefault()) {
                firebaseAnalytics.logEvent(name, params)
            }
            // Flattened form of the event for EventLogger: each ordinary parameter keeps its
            // value, and each item in the items array becomes one summary string.
            val eventLog = mutableMapOf<String, Any>()
            // A null params, as trackLogout passes, leaves eventLog empty, so only the event name
            // is logged locally.
            params?.let { bundle ->
                bundle.keySet()?.forEach { key ->
                    if (key == FirebaseAnalytics.Param.ITEMS) {
                        // The items arrays built in this class come from
                        // List<Bundle>.toTypedArray(), so they match this cast.
                        val items = bundle.get(key) as Array<Bundle>
                        // Each product is turned into one readable line with its fields in a fixed
                        // order.
                        items.forEach { item ->
                            val itemValues = StringBuilder()
                            itemValues.append("item{")
                            itemValues.append("item_id = ${item.getString(FirebaseAnalytics.Param.ITEM_ID)},")
                            itemValues.append("currency = ${item.getString(FirebaseAnalytics.Param.CURRENCY)}, ")
                            // Bundle.getInt and getDouble return 0 or 0.0 for missing keys, and
                            // getString returns null, which prints as "null". A missing quantity
                            // therefore shows as "quantity = 0" and not as an absent field.
                            itemValues.append("quantity = ${item.getInt(FirebaseAnalytics.Param.QUANTITY)}, ")
                            itemValues.append("price = ${item.getDouble(FirebaseAnalytics.Param.PRICE)}, ")
                            itemValues.append("discount_price = ${item.getDouble("discount_price")}, ")
                            itemValues.append("bonus_price = ${item.getInt("bonus_price")}, ")
                            // The index field is left out of the dump for events that pass
                            // shouldIndexShow = false.
                            if (shouldIndexShow == true) {
                                itemValues.append("index = ${item.getInt(FirebaseAnalytics.Param.INDEX)}, ")
                            }
                            itemValues.append("item_name = ${item.getString(FirebaseAnalytics.Param.ITEM_NAME)}, ")
                            itemValues.append("item_brand = ${item.getString(FirebaseAnalytics.Param.ITEM_BRAND)}, ")
                            itemValues.append("item_list_name = ${item.getString(FirebaseAnalytics.Param.ITEM_LIST_NAME)}, ")

                            // Each category is added only when the item carries it, so products
                            // with fewer category levels produce shorter lines.
                            item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY)
                                ?.let { itemValues.append("item_category = $it, ") }

                            item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY2)
                                ?.let { itemValues.append("item_category2 = $it, ") }
                            item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY3)
                                ?.let { itemValues.append("item_category3 = $it, ") }
                            item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY4)
                                ?.let { itemValues.append("item_category4 = $it, ") }
                            item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY5)
                                ?.let { itemValues.append("item_category5 = $it, ") }
                            // item_variant has no trailing separator, which is why the optional
                            // coupon that follows starts with its own ", ".
                            itemValues.append("item_variant = ${item.getString(FirebaseAnalytics.Param.ITEM_VARIANT)}")
                            item.getString("coupon")
                                ?.let { itemValues.append(", coupon = $it") }
                            itemValues.append("}")

                            // Keyed by item id, so two items with the same id keep only the later
                            // string. An item with no id is stored under "product_". For example,
                            // ids 5, 5 and 7 give the two keys product_5 and product_7.
                            eventLog["product_${item.getString(FirebaseAnalytics.Param.ITEM_ID) ?: ""}"] =
                                itemValues.toString()
                        }

                    } else {
                        // Any parameter whose value is null is left out of the dump, even though
                        // the bundle sent to Firebase still contains the key.
                        bundle.get(key)?.let { data ->
                            eventLog[key] = data
                        }
                    }
                }
            }

            // Every event in a debug build is logged under the "GoogleAnalytics" tag, whether or
            // not it was also sent to Firebase.
            EventLogger.log("GoogleAnalytics", name, eventLog)
        }
    }

    fun setUserId(userId: Int?) {
        // Passing null hands Firebase a null id, which clears the user id for later events.
        firebaseAnalytics.setUserId(userId?.toString())
    }

    fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    /**
     * Renames a few screen names before they become content_type. For example, "cardBarcode"
     * becomes "my_discount", and a name not listed, such as "cart", passes through unchanged.
     */
    private fun mapScreenName(screen: String): String {
        return when (screen) {
            "card", "cardBarcode" -> "my_discount"
            "productProperties" -> "product_list"
            "profileMenu" -> "profile"
            "bookmark" -> "bookmark"
            else -> screen
        }
    }


    /**
     * Both the current screen and the referer screen go through the same mapping, so the source
     * and the target of select_content use the same names.
     */
    override fun onNavigate(refererScreen: String, currentScreen: String) {
        trackSelectContent(
            currentScreen = mapScreenName(currentScreen),
            refererScreen = mapScreenName(refererScreen)
        )
    }

    fun trackViewPush() {
        val params = Bundle().apply {
            // Tags the event with the screen the tracker reports as current at the time of the
            // call.
            putStringIfPresent("content_type", navigationLogger.getCurrentScreen())
        }
        sendEvent("view_push", params)
    }

    fun trackClickElement(
        elementName: String?,
        contentType: String?,
        itemId: String?,
        customParams: Map<String, Any> = mapOf()
    ) {
        val params = Bundle().apply {
            putStringIfPresent("element_name", elementName)
            putStringIfPresent("content_type", contentType)
            putStringIfPresent("item_id", itemId)

            // Custom parameters are written after the three fixed ones, so a custom key such as
            // "item_id" overwrites the fixed value. Int and Boolean values keep their types; every
            // other value is sent as its toString(), so 2.5 becomes "2.5".
            for ((key, value) in customParams) {
                if (value is Int) {
                    putIntIfPresent(key, value)
                } else if (value is Boolean) {
                    putBooleanIfPresent(key, value)
                } else {
                    putStringIfPresent(key, value.toString())
                }
            }
        }

        sendEvent("click_element", params)
    }

    fun trackPushToggle(isChecked: Boolean) {
        val params = Bundle().apply {
            // The toggle state is sent as the text "true" or "false", not as a Boolean.
            putStringIfPresent("isOn", isChecked.toString())
            putStringIfPresent("content_type", "notificationCenter")
        }

        sendEvent(
            "enable_push", params
        )
    }

    fun trackLikeAppView() {
        val content_type = navigationLogger.getCurrentScreen()
        val params = Bundle().apply {
            putStringIfPresent("content_type", content_type)
        }
        sendEvent("view_like_app", params)
    }

    fun trackLikeAppClick() {
        val content_type = navigationLogger.getCurrentScreen()
        val params = Bundle().apply {
            putStringIfPresent("content_type", content_type)
            putStringIfPresent("store", "google play")
        }
        sendEvent("click_like_app", params)
    }

    fun trackPushClick(isSubscribed: Boolean) {
        val content_type = navigationLogger.getCurrentScreen()
        // The Boolean is turned into the text "on" or "off" for push_status.
        val push_status = when (isSubscribed) {
            true -> "on"
            false -> "off"
        }
        val params = Bundle().apply {
            putStringIfPresent("content_type", content_type)
            putStringIfPresent("push_status", push_status)

        }

        sendEvent(
            "click_push", params
        )
    }

    fun trackSignUp(isSuccess: Boolean, errorText: String?) {
        val params = Bundle().apply {
            // Success is sent as a Boolean; the error text is sent alongside it as a separate
            // field.
            putBooleanIfPresent("success", isSuccess)
            putStringIfPresent("error", errorText)
        }

        sendEvent(FirebaseAnalytics.Event.SIGN_UP, params)
    }

    /**
     * Called by onNavigate with mapped names, but it is also public, and a direct caller's names
     * go out unmapped.
     */
    fun trackSelectContent(
        currentScreen: String,
        refererScreen: String?
    ) {
        val bundle = Bundle().apply {
            putStringIfPresent("content_type", currentScreen)
            putStringIfPresent("source_content_type", refererScreen)
        }

        sendEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun trackViewItem(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double?,
        deliveries: List<ProductRecommendDelivery>?,
        productShelf: String?,
        indexShelf: Int
    ) {
        // Every item in view_item is sent with quantity 1 and the current screen as its list name.
        val itemBundles = items.map {
            // The current screen is read once for each product, and again for the event-level list
            // name below.
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen(),
                indexPosition = 1
            )
        }
        // The list name is set both on each item and on the event itself.
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.ITEM_LIST_NAME to navigationLogger.getCurrentScreen()
        ).apply {
            // value is nullable and is handed to putDoubleIfPresent, whereas the fixed fields
            // above go through bundleOf.
            putDoubleIfPresent(FirebaseAnalytics.Param.VALUE, value)
            putShelves(productShelf, personalRecommendationNames)
            // A negative indexShelf leaves index_shelf out of the event; for example, -1 is
            // omitted and 0 is sent.
            if (indexShelf >= 0) {
                putIntIfPresent("index_shelf", indexShelf)
            }

            // Deliveries are numbered from 1 in list order. The second delivery, for example,
            // becomes recommend_delivery_2 with the value "date;name;price", joined with
            // semicolons.
            deliveries?.forEachIndexed { index, it ->
                putStringIfPresent(
                    "recommend_delivery_${(index + 1)}",
                    "${it.deliveryDate};${it.deliveryName};${it.deliveryPrice}"
                )
            }
        }


        // Passing false only removes the index field from the debug dump of each item.
        sendEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle, false)
    }

    /**
     * Grows the shared set that putShelves reads in every later shelf-bearing event; a name
     * already in the set is ignored.
     */
    fun addPersonalRecommendation(name: String) {
        personalRecommendationNames.add(name)
    }

    fun trackViewItemList(
        items: List<FirebaseAnalyticsProduct>,
        itemListName: String?,
        productShelf: String?,
        indexShelf: Int?,
        articleName: String?
    ) {
        val refererScreen = navigationLogger.getRefererScreen()
        val itemBundles = items.map {
            // When nullIfEmpty returns null for the given list name, each item uses the current
            // screen instead. The list name is not set at event level here.
            it.toBundle(
                itemListName = CookieParser.nullIfEmpty(itemListName)
                    ?: navigationLogger.getCurrentScreen(), indexPosition = 1
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray()
        ).apply {
            putShelves(productShelf, personalRecommendationNames)

            // A null indexShelf counts as 0, so it passes this test and null is handed to
            // putIntIfPresent. A negative value such as -2 skips index_shelf entirely.
            if ((indexShelf ?: 0) >= 0) {
                putIntIfPresent("index_shelf", indexShelf)
            }

            // articles_name is the only article field on this event, and it goes through
            // putStringIfPresent.
            putStringIfPresent("articles_name", articleName)
        }

        sendEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }


    fun trackSubscription(
        itemListName: String?,
        contentType: String?,
        value: Boolean?
    ) {
        // All three values go through bundleOf, so null arguments become keys with null values. In
        // a debug build those keys are missing from the local dump.
        sendEvent(
            "subscription",
            bundleOf(
                "item_list_name" to itemListName,
                "content_type" to contentType,
                "value" to value
            )
        )
    }

    fun trackViewSubscription(itemListName: String?) {
        // item_list_name also goes through bundleOf, so a null name is stored as a null value.
        sendEvent("view_subscription", bundleOf("item_list_name" to itemListName))
    }

    /**
     * Sends a caller-built bundle under any name, with no screen or shelf data added.
     */
    fun trackEvent(name: String, params: Bundle?) {
        sendEvent(name, params)
    }

    fun trackSelectItem(
        items: List<FirebaseAnalyticsProduct>,
        itemListName: String,
        productShelf: String?,
        productShelfIndex: Int
    ) {
        // The same itemListName is used on every item and on the event, and the current screen is
        // not consulted.
        val itemBundles = items.map {
            it.toBundle(
                indexPosition = 1,
                itemListName = itemListName
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.ITEM_LIST_NAME to itemListName
        ).apply {
            putShelves(productShelf, personalRecommendationNames)

            // The test here is >= 0, as in the other events, so a shelf index of 0 is sent with
            // select_item.
            if (productShelfIndex >= 0) {
                putIntIfPresent("index_shelf", productShelfIndex)
            }
        }

        sendEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    fun trackAddToCart(items: List<FirebaseAnalyticsProduct>, currency: String) {
        // Unlike the other product events, each item's index position is taken from its count.
        val itemBundles = items.map {
            it.toBundle(
                itemListName = CookieParser.nullIfEmpty(it.product.itemListName)
                    ?: navigationLogger.getCurrentScreen(), indexPosition = it.count
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray()
        ).apply {
            // Shelf, shelf index and article name come only from the first product, and first()
            // throws NoSuchElementException when items is empty.
            putShelves(items.first().product.productShelf, personalRecommendationNames)

            // A negative shelf position on the first product leaves index_shelf out of the event.
            if (items.first().product.productShelfNumberPosition >= 0) {
                putIntIfPresent("index_shelf", items.first().product.productShelfNumberPosition)
            }

            putStringIfPresent("articles_name", items.first().product.articleName)
        }

        // Passing false only removes the index field from the debug dump of each item.
        sendEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle, false)
    }

    fun trackAddToWishlist(items: List<FirebaseAnalyticsProduct>, currency: String) {
        val itemBundles = items.map {
            it.toBundle(
                itemListName = CookieParser.nullIfEmpty(it.product.itemListName)
                    ?: navigationLogger.getCurrentScreen(), indexPosition = 1
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray()
        ).apply {
            // As in add_to_cart, the shelf data comes from the first product only, so an empty
            // items list throws.
            putShelves(items.first().product.productShelf, personalRecommendationNames)

            if (items.first().product.productShelfNumberPosition >= 0) {
                putIntIfPresent("index_shelf", items.first().product.productShelfNumberPosition)
            }

            putStringIfPresent("articles_name", items.first().product.articleName)
            // The event-level list name is always the current screen, even when the items carry
            // their own list names.
            putStringIfPresent("item_list_name", navigationLogger.getCurrentScreen())
        }

        sendEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle, false)
    }

    fun trackOrderFailed(error: String) {
        val bundle = Bundle().apply {
            // The error text is the only parameter sent with order_failed.
            putStringIfPresent("error", error)
        }
        sendEvent("order_failed", bundle)
    }

    fun trackPullToUpdate() {
        val content_type = navigationLogger.getCurrentScreen()

        val bundle = Bundle().apply {
            // content_type is the only parameter, taken from the current screen when the pull
            // happens.
            putStringIfPresent("content_type", content_type)
        }

        sendEvent("pull_to_update", bundle)
    }

    fun trackViewSearchResults(
        searchTerm: String,
        itemResults: Int,
        contentType: String,
        itemIds: List<String>
    ) {
        val bundle = Bundle().apply {
            putStringIfPresent("search_term", searchTerm)
            putStringIfPresent("content_type", contentType)
            putIntIfPresent("item_results", itemResults)
            // Ids beyond the first 12 go to a second field. For example, 15 ids put 12
            // comma-joined ids in item_id_first and 3 in item_id_second. Exactly 12 ids produce
            // only item_id_first, and an empty list produces an empty string there.
            if (itemIds.size > 12) {
                val firstHalf = itemIds.subList(0, 12).joinToString(",")
                val secondHalf = itemIds.subList(12, itemIds.size).joinToString(",")
                putStringIfPresent("item_id_first", firstHalf)
                putStringIfPresent("item_id_second", secondHalf)
            } else {
                val itemIdsString = itemIds.joinToString(",")
                putStringIfPresent("item_id_first", itemIdsString)
            }
        }

        sendEvent("view_search_results", bundle)
    }

    fun trackViewCart(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double?,
        totalDiscount: Double?,
        coupon: String?
    ) {
        val itemBundles = items.map {
            // Cart items are built with inCart = true, and the order-level coupon is attached to
            // every item.
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen(),
                inCart = true,
                coupon = coupon
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray()
        ).apply {
            // Both totals are nullable and go through putDoubleIfPresent, while currency and items
            // always go in.
            putDoubleIfPresent(FirebaseAnalytics.Param.VALUE, value)
            putDoubleIfPresent(FirebaseAnalytics.Param.DISCOUNT, totalDiscount)
        }

        sendEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
    }

    fun trackViewSearchPopup(
        blockName: String,
        categoryName: String,
        categoryValueName: String,
        searchTerm: String,
        contentType: String
    ) {
        val bundle = Bundle().apply {
            // All five values are non-null Strings, passed through putStringIfPresent like the
            // nullable ones elsewhere.
            putStringIfPresent("block_name", blockName)
            putStringIfPresent("category_name", categoryName)
            putStringIfPresent("category_value_name", categoryValueName)
            putStringIfPresent("search_term", searchTerm)
            putStringIfPresent("content_type", contentType)
        }

        sendEvent("view_search_pop_up", bundle)
    }

    fun trackRemoveFromCart(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double
    ) {
        val itemBundles = items.map {
            // Only the list name is given; every other toBundle argument keeps its default.
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen()
            )
        }

        // value is non-null here, so it goes into bundleOf together with currency and items.
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.VALUE to value
        )

        sendEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    fun trackRemoveFromWishlist(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double,
        productShelf: String?,
        indexShelf: Int?
    ) {
        val itemBundles = items.map {
            // Items use indexPosition 1, and each keeps its own list name when nullIfEmpty returns
            // one; otherwise the current screen is used.
            it.toBundle(
                indexPosition = 1,
                itemListName = CookieParser.nullIfEmpty(it.product.itemListName)
                    ?: navigationLogger.getCurrentScreen()
            )
        }

        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.VALUE to value
        ).apply {
            // The shelf name comes from productShelf, but index_shelf comes from the first
            // product's position, so an empty items list throws NoSuchElementException.
            putShelves(productShelf, personalRecommendationNames)
            if (items.first().product.productShelfNumberPosition >= 0) {
                putIntIfPresent("index_shelf", items.first().product.productShelfNumberPosition)
            }
        }

        // Passing false only removes the index field from the debug dump of each item.
        sendEvent("remove_from_wishlist", bundle, false)
    }

    fun trackAddPaymentInfo(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double,
        coupon: String?,
        paymentType: String?,
        isFirstOrder: Boolean,
        checkoutValue: String,
        totalDiscount: Double?,
        cashback: Double?
    ) {
        val itemBundles = items.map {
            // Checkout items use the current screen as their list name and carry the order coupon,
            // like view_cart.
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen(),
                inCart = true,
                coupon = coupon
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.VALUE to value
        ).apply {
            // The coupon is sent both on each item and as an event-level field.
            putStringIfPresent("coupon", coupon)
            putStringIfPresent("payment_type", paymentType)
            putBooleanIfPresent("is_first_order", isFirstOrder)
            putStringIfPresent("checkout", checkoutValue)
            putDoubleIfPresent("discount", totalDiscount)
            putDoubleIfPresent("cashback", cashback)

        }

        sendEvent("add_payment_info", bundle)
    }

    fun trackAddShippingInfo(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double,
        coupon: String?,
        shipping: String?,
        isFirstOrder: Boolean,
        checkoutValue: String,
        totalDiscount: Double?,
        cashback: Double?
    ) {
        val itemBundles = items.map {
            // Unlike the other checkout steps, items here always get the fixed list name
            // "checkout_delivery", whatever screen is current.
            it.toBundle(
                itemListName = "checkout_delivery",
                inCart = true,
                coupon = coupon
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.VALUE to value
        ).apply {
            putStringIfPresent("coupon", coupon)
            // The shipping choice goes out under Firebase's standard shipping tier key.
            putStringIfPresent(FirebaseAnalytics.Param.SHIPPING_TIER, shipping)
            putBooleanIfPresent("is_first_order", isFirstOrder)
            putStringIfPresent("checkout", checkoutValue)
            putDoubleIfPresent("discount", totalDiscount)
            putDoubleIfPresent("cashback", cashback)
        }

        sendEvent("add_shipping_info", bundle)
    }

    fun trackBeginCheckout(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double,
        coupon: String?,
        checkoutValue: String,
        totalDiscount: Double?,
        cashback: Double?
    ) {
        val itemBundles = items.map {
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen(),
                inCart = true,
                coupon = coupon
            )
        }
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray(),
            FirebaseAnalytics.Param.VALUE to value
        ).apply {
            // begin_checkout has no payment, shipping or first-order fields, only coupon, checkout
            // value and totals.
            putStringIfPresent("coupon", coupon)
            putStringIfPresent("checkout", checkoutValue)
            putDoubleIfPresent("discount", totalDiscount)
            putDoubleIfPresent("cashback", cashback)
        }

        sendEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    fun trackPurchase(
        items: List<FirebaseAnalyticsProduct>,
        currency: String,
        value: Double?,
        coupon: String?,
        shipping: Double?,
        transactionId: String,
        paymentType: String?,
        isFirstOrder: Boolean,
        checkoutValue: String,
        totalDiscount: Double?,
        cashback: Double?,
        bonus: Double?
    ) {
        val itemBundles = items.map {
            it.toBundle(
                itemListName = navigationLogger.getCurrentScreen(),
                inCart = true,
                coupon = coupon
            )
        }
        // Only the items go through bundleOf; value is nullable and goes in through
        // putDoubleIfPresent, and currency goes through putStringIfPresent.
        val bundle = bundleOf(
            FirebaseAnalytics.Param.ITEMS to itemBundles.toTypedArray()
        ).apply {
            putDoubleIfPresent(FirebaseAnalytics.Param.VALUE, value)
            putStringIfPresent(FirebaseAnalytics.Param.CURRENCY, currency)
            putStringIfPresent("coupon", coupon)
            // shipping is a nullable cost here, sent under Firebase's standard shipping key,
            // unlike the string shipping tier in add_shipping_info.
            putDoubleIfPresent(FirebaseAnalytics.Param.SHIPPING, shipping)
            putStringIfPresent(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putStringIfPresent("checkout", checkoutValue)
            putBooleanIfPresent("is_first_order", isFirstOrder)


            // discount, cashback and bonus are each nullable and each goes through
            // putDoubleIfPresent.
            putDoubleIfPresent("discount", totalDiscount)
            putDoubleIfPresent("cashback", cashback)
            putDoubleIfPresent("bonus", bonus)
        }

        sendEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    fun trackErrorSms(errorText: String) {
        val bundle = Bundle().apply {
            // The error text goes out under the key error_name, not error as in the other error
            // events.
            putStringIfPresent("error_name", errorText)
        }
        sendEvent("error_sms", bundle)
    }

    fun trackSortClick(itemListName: String, sortName: String) {
        val bundle = Bundle().apply {
            // Both the list name and the sort name are sent for the sort click.
            putStringIfPresent("item_list_name", itemListName)
            putStringIfPresent("sort_name", sortName)
        }
        sendEvent("click_sort", bundle)
    }

    fun trackViewSort(itemListName: String) {
        val bundle = Bundle().apply {
            // The list name is the only parameter of view_sort.
            putStringIfPresent("item_list_name", itemListName)
        }

        sendEvent("view_sort", bundle)
    }

    fun trackSelectPromotion(
        promotionId: Int,
        promotionName: String?,
        index: Int, creativeSlot: String,
        link: String,
        zone: Int?
    ) {
        // The promotion id and index stay Ints. promotionName may be null, and bundleOf stores it
        // as a null value.
        val params = bundleOf(
            "promotion_id" to promotionId,
            "index" to index,
            "creative_slot" to creativeSlot,
            "promotion_name" to promotionName
        ).apply {
            // zone is nullable and goes through putIntIfPresent, while link is always passed in.
            putIntIfPresent("zone", zone)
            putStringIfPresent("link", link)
        }
        sendEvent("select_promotion", params)
    }

    fun trackViewPromotion(
        promotionId: Int,
        index: Int, creativeSlot: String,
        link: String,
        promotionName: String?,
        zone: Int?
    ) {
        // Same fields as select_promotion, but the parameter order in the method signature
        // differs, so callers must match arguments by name or position with care.
        val params = bundleOf(
            "promotion_id" to promotionId,
            "index" to index,
            "creative_slot" to creativeSlot,
            "promotion_name" to promotionName
        ).apply {
            // zone is nullable and goes through putIntIfPresent, while link is always passed in.
            putIntIfPresent("zone", zone)
            putStringIfPresent("link", link)
        }

        sendEvent("view_promotion", params)
    }

    fun trackOrderGift(isChecked: Boolean) {
        val bundle = Bundle().apply {
            // The checkbox state is sent as a Boolean under status.
            putBooleanIfPresent("status", isChecked)
        }
        sendEvent("click_order_gift", bundle)
    }

    fun trackPackage(isChecked: Boolean) {
        val bundle = Bundle().apply {
            // The checkbox state is sent as a Boolean under status.
            putBooleanIfPresent("status", isChecked)
        }
        sendEvent("click_package", bundle)
    }

    fun trackNavigationClick(
        navigationName: String?,
        title: String,
        index: Int,
        link: String?
    ) {
        val bundle = Bundle().apply {
            // content_type is read from the tracker when the click is handled.
            putStringIfPresent("content_type", navigationLogger.getCurrentScreen())
            putStringIfPresent("navigation_name", navigationName)
            // index is sent as an Int under navigation_index.
            putIntIfPresent("navigation_index", index)
            putStringIfPresent("navigation_block_title", title)
            putStringIfPresent("navigation_link", link)
        }
        sendEvent("click_navigation_buttons", bundle)
    }

    fun trackNavigationButtons(
        navigationName: List<String>,
        title: String
    ) {
        val bundle = Bundle().apply {
            putStringIfPresent("content_type", navigationLogger.getCurrentScreen())
            // The button names are joined with semicolons; for example, ["a", "b"] becomes "a;b",
            // and an empty list becomes "".
            putStringIfPresent("navigation_name", navigationName.joinToString(";"))
            putStringIfPresent("navigation_block_title", title)
        }

        sendEvent("view_navigation_buttons", bundle)
    }

    fun trackDeeplinkOpen(
        url: String,
        referer: String?
    ) {
        val bundle = Bundle()

        // getQueryParameter returns the decoded value, or null when the key is absent. For
        // example, a URL whose query holds only utm_source=mail yields utm_source "mail" and null
        // for the other three.
        val uri = Uri.parse(url)
        val utm_source = uri.getQueryParameter("utm_source")
        val utm_medium = uri.getQueryParameter("utm_medium")
        val utm_campaign = uri.getQueryParameter("utm_campaign")
        val utm_content = uri.getQueryParameter("utm_content")

        // The referer is sent beside the four utm values, each through putStringIfPresent.
        bundle.putStringIfPresent("referer", referer)
        bundle.putStringIfPresent("utm_source", utm_source)
        bundle.putStringIfPresent("utm_medium", utm_medium)
        bundle.putStringIfPresent("utm_campaign", utm_campaign)
        bundle.putStringIfPresent("utm_content", utm_content)

        sendEvent("deeplink_open", bundle)
    }

    fun trackLogin(isSuccess: Boolean, errorText: String?) {
        val bundle = Bundle().apply {
            // success is sent as a Boolean, and the error text is sent alongside it.
            putBooleanIfPresent("success", isSuccess)
            putStringIfPresent("error", errorText)
        }
        sendEvent("login", bundle)
    }

    fun trackBuyCertificates(
        price: Int,
        quantity: Int,
        congratulations: Boolean,
        paymentType: String,
        error: String?
    ) {
        val bundle = Bundle().apply {
            // price and quantity are whole numbers sent as Ints.
            putIntIfPresent("price", price)
            putIntIfPresent("quantity", quantity)
            putBooleanIfPresent("congratulations", congratulations)
            putStringIfPresent("payment_type", paymentType)
            putStringIfPresent("error", error)
        }
        sendEvent("buy_certificates", bundle)
    }


    fun trackGiftSenderInfo(error: String?) {
        val bundle = Bundle().apply {
            // The error text is the only parameter of add_gift_sender_info.
            putStringIfPresent("error", error)
        }
        sendEvent("add_gift_sender_info", bundle)
    }

    fun trackGiftRecipientInfo(expressDelivery: String, error: String?) {
        val bundle = Bundle().apply {
            // express_delivery is sent as text together with the optional error.
            putStringIfPresent("express_delivery", expressDelivery)
            putStringIfPresent("error", error)
        }
        sendEvent("add_gift_recipient_info", bundle)
    }

    fun trackCertificatesPaid(paymentType: String, error: String?) {
        val bundle = Bundle().apply {
            // The payment type is sent together with the optional error text.
            putStringIfPresent("payment_type", paymentType)
            putStringIfPresent("error", error)
        }
        sendEvent("certificates_paid", bundle)
    }

    fun trackPaidButton(elementName: String, contentType: String, paymentType: String) {
        val bundle = Bundle().apply {
            // Shares the button_paid event name with trackPayByCard, with a different set of
            // fields.
            putStringIfPresent("element_name", elementName)
            putStringIfPresent("content_type", contentType)
            putStringIfPresent("payment_type", paymentType)
        }

        sendEvent("button_paid", bundle)
    }

    fun trackPayByCard(isNewCard: Boolean, orderType: String, errorMessage: String?) {
        val bundle = Bundle().apply {
            // The paid, content_name and content_type fields are fixed values, so only the card
            // type, order type and error vary.
            putStringIfPresent("paid", "online_card")
            putStringIfPresent("content_name", "pay")
            putStringIfPresent("content_type", "payment")
            putStringIfPresent("type_card", if (isNewCard) "new" else "old")
            putStringIfPresent("type_order", orderType)
            // The error key is added only when a message exists.
            if (errorMessage != null) {
                putStringIfPresent("error", errorMessage)
            }
        }

        sendEvent("button_paid", bundle)
    }

    fun trackPaymentToggle(isChecked: Boolean) {
        val bundle = Bundle().apply {
            // The toggle state is sent as "on" or "off" text.
            putStringIfPresent("status", if (isChecked) "on" else "off")
            putStringIfPresent("content_type", "payment")
        }

        sendEvent("togl", bundle)
    }

    fun trackShare(itemId: Int, url: String, contentType: String? = "product") {
        val bundle = Bundle().apply {
            // Uses the plain Bundle putters: item_id goes out as an Int rather than a String, and
            // a null contentType is stored as a null value.
            putInt(FirebaseAnalytics.Param.ITEM_ID, itemId)
            putString("page_location", url)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        }

        sendEvent(FirebaseAnalytics.Event.SHARE, bundle)
    }

    fun trackLogout() {
        // A null bundle sends the event with no parameters of its own; the device_id default still
        // applies.
        val bundle = null
        sendEvent(
            "logged_out",
            bundle
        )
    }

    fun trackLogoutError(breadcrumbs: Map<String, String?>?) {
        val params = Bundle().apply {
            // Each breadcrumb key becomes an event parameter with the same name; a null map gives
            // an empty bundle.
            breadcrumbs?.forEach {
                putStringIfPresent(it.key, it.value)
            }
        }
        sendEvent("error_logout", params)
    }

    fun trackRegisterDeviceError(breadcrumbs: Map<String, String?>?) {
        val params = Bundle().apply {
            // Each breadcrumb key becomes an event parameter with the same name; a null map gives
            // an empty bundle.
            breadcrumbs?.forEach {
                putStringIfPresent(it.key, it.value)
            }
        }
        sendEvent("error_register_device", params)
    }

    fun trackRefund(
        currency: String,
        value: Double,
        transactionId: String,
        products: List<OrderProduct>?
    ) {
        // Any exception thrown while building or sending is caught, and no refund event or local
        // log is produced.
        try {
            // A null products list leaves the items entry as null instead of an empty array.
            val items = products?.map {
                orderProductBundle(it)
            }?.toTypedArray()

            val params = bundleOf(
                FirebaseAnalytics.Param.CURRENCY to currency,
                FirebaseAnalytics.Param.VALUE to value,
                FirebaseAnalytics.Param.TRANSACTION_ID to transactionId,
                FirebaseAnalytics.Param.ITEMS to items
            )

            sendEvent("refund", params)
        } catch (ex: Exception) {
        }
    }

    /**
     * Each item's currency is always "RUB", whatever currency trackRefund received. The item id is
     * the book id as text, and the price is the product's total sum.
     */
    private fun orderProductBundle(orderProduct: OrderProduct): Bundle {
        val params = bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to orderProduct.bookId.toString(),
            FirebaseAnalytics.Param.CURRENCY to "RUB",
            FirebaseAnalytics.Param.QUANTITY to orderProduct.quantity,
            FirebaseAnalytics.Param.PRICE to orderProduct.totalSum
        ).apply {
            // The name goes through putStringIfPresent, while id, currency, quantity and price go
            // into bundleOf directly.
            putStringIfPresent(FirebaseAnalytics.Param.ITEM_NAME, orderProduct.name)
        }

        return params
    }

    /**
     * The event name is supplied by the caller. The id splitting matches trackViewSearchResults.
     */
    fun trackSearch(
        name: String,
        searchTerm: String? = null,
        categoryResults: Int? = null,
        range: Boolean?,
        categoryName: String? = null,
        itemIds: List<String>
    ) {
        val bundle = Bundle().apply {
            putStringIfPresent(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
            putIntIfPresent("category_results", categoryResults)
            // have_goods is true exactly when itemIds is not empty; for example, [] gives false.
            putBooleanIfPresent("have_goods", itemIds.isNotEmpty())
            putBooleanIfPresent("range", range)
            putStringIfPresent("category_name", categoryName)
            // More than 12 ids split across item_id_first and item_id_second. For example, 13 ids
            // give 12 in the first field and 1 in the second.
            if (itemIds.size > 12) {
                val firstHalf = itemIds.subList(0, 12).joinToString(",")
                val secondHalf = itemIds.subList(12, itemIds.size).joinToString(",")
                putStringIfPresent("item_id_first", firstHalf)
                putStringIfPresent("item_id_second", secondHalf)
            } else {
                val itemIdsString = itemIds.joinToString(",")
                putStringIfPresent("item_id_first", itemIdsString)
            }
        }

        sendEvent(name, bundle)
    }

    companion object
}
