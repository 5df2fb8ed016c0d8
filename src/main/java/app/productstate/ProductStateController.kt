/*
 * Keeps the app's product lists in step with the server for the cart, bookmarks, subscriptions and
 * preorders. Each public call goes to a repository. For the ones that write state, the result is
 * mirrored inside `doOnSuccess` into two local stores. The first, `productStateStorage`, holds the
 * `ProductStateful` lists that screens read through `observeProductStates`. The second,
 * `bookmarksAndSubscriptionsStorage`, holds the product ids that are looked up whenever products
 * are mapped to stateful ones. Local state therefore changes only after the caller subscribes and
 * the request succeeds (for `Single<Boolean>` calls, only when the result is `true`). Cart
 * responses always go through `mapCartProduct` and then replace the whole cart state.
 */
package app.productstate

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import analytics2.AppAnalyticsManager
import app.extensions.orZero
import app.repository.BookmarksRepository
import app.repository.CartRepository
import app.repository.PreorderRepository
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.state.FeatureFlagsManager
import io.reactivex.Flowable
import io.reactivex.Single
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.ProductStatus
import ru.cynetro.chitaigorod.data.remote.response.BookmarksData
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import ru.cynetro.chitaigorod.data.remote.response.SubscriptionsData
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

/**
 * `bookmarksAndSubscriptionsStorage` is typed as `app.productstate.BookmarkState`, the id store,
 * which is a different type from the imported `product.list.BookmarkState` enum used in
 * `mapBookmarkState`.
 */
class ProductStateController(
    private val cartRepository: CartRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val subscriptionsRepository: SubscriptionRepository,
    private val preorderRepository: PreorderRepository,
    private val productStateStorage: ProductStateStorage,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: app.productstate.BookmarkState,
    private val context: Context,
    private val featureFlagsManager: FeatureFlagsManager
) {

    /**
     * Runs once, at construction, and stays subscribed to user changes. The two inner Singles are
     * fire-and-forget. The cart reload matters for the `replaceCartState` in its `doOnSuccess`,
     * while the bookmarks count it emits is not used here.
     */
    init {
        // Reloads cart and bookmarks count on every user change
        userRepository.observeUserChanges()
            .applyFlowableSchedulers()
            .subscribe {
                reDiscoverCart().applySingleSchedulers().subscribe()
                getBookmarksCount().applySingleSchedulers().subscribe()
            }
    }

    /**
     * Retrieves books pre-order cart with coupon applied
     */
    fun getPreorderCartWithCoupon(coupon: String, product: Product): Single<PreorderCartData> {
        // Pure delegation: neither store is touched, so applying a coupon to a preorder does not
        // change any list state.
        return preorderRepository.applyCouponOnPreorder(coupon, product)
    }

    /**
     * Retrieves books pre-order cart
     */
    fun getPreorderCart(item: Product): Single<PreorderCartData> {
        return preorderRepository.preorderFromProduct(item)
    }

    /**
     * Clears all bookmarks
     */
    fun clearBookmarks(): Single<Boolean> {
        // Both stores are cleared only when the server returns `true`. Clearing the id store as
        // well keeps later `isInBookmarks` lookups from reporting removed products as still
        // bookmarked.
        return bookmarksRepository.removeAllBookmarks()
            .doOnSuccess { response ->
                if (response) {
                    productStateStorage.clearBookmarksState()
                    bookmarksAndSubscriptionsStorage.clearBookmarks()
                }
            }
    }

    /**
     * Clears all subscriptions
     */
    fun clearSubscriptions(): Single<Boolean> {
        return subscriptionsRepository.removeAllSubscriptions()
            .doOnSuccess { response ->
                if (response) {
                    productStateStorage.clearSubscriptionsState()
                    bookmarksAndSubscriptionsStorage.clearSubscriptions()
                }
            }
    }

    /**
     * Reloads bookmarks and interacts with storage
     */
    fun loadBookmarks(page: Int?): Single<BookmarksData> {
        // The stored list puts the `notAvailable` products first and the `available` ones after
        // them. A null group counts as empty. For example, 2 unavailable and 3 available products
        // give a 5-item list in that order. Unlike `loadSubscriptions`, the state is replaced even
        // when the list is empty.
        return bookmarksRepository.getBookmarks(page = page)
            .doOnSuccess { response ->
                val products = mutableListOf<Product>().run {
                    addAll(response.notAvailable?.products?.toMutableList() ?: emptyList())
                    addAll(response.available?.products?.toMutableList() ?: emptyList())
                    this
                }.map {
                    mapBookmarkState(it)
                }

                productStateStorage.replaceBookmarksState(products)
            }
    }

    fun getBookmarksCount(): Single<Int> {
        return bookmarksRepository.getBookmarksCount()
    }

    // Products loaded from bookmarks are always shown as bookmarked
    private fun mapBookmarkState(product: Product): ProductStateful {
        // The product comes from the bookmarks response, so it must show as bookmarked even if the
        // local id set does not contain it yet. When `getProductBookmarksState` still yields
        // `NOT_IN_BOOKMARKS`, the state is forced to `IN_BOOKMARKS` and the buy-button state is
        // taken from the subscription flag. Otherwise `toStateful` derives both states from the
        // local flags.
        val isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(product.id)
        val productBookmarkState = product.getProductBookmarksState(isInBookmarks)
        return if (productBookmarkState == BookmarkState.NOT_IN_BOOKMARKS) {
            ProductStateful(
                product,
                product.getProductState(bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)),
                BookmarkState.IN_BOOKMARKS
            )
        } else {
            // `isInBookmarks` is looked up again here instead of reusing the value read above.
            // Both reads come from the same store.
            product.toStateful(
                isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                isInSubscription = bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
            )
        }
    }

    fun loadSubscriptions(): Single<SubscriptionsData> {
        return subscriptionsRepository.loadPreorderedBooks()
            .doOnSuccess { response ->
                val books = response.products
                    ?.map {
                        // Each preordered product gets its flags from the id store, so a
                        // subscription added locally but missing from the server response keeps
                        // its local flag.
                        it.toStateful(
                            isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                            isInSubscription = bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id)
                        )
                    }
                    ?: emptyList()
                // An empty or null `products` list leaves the previous subscriptions state in
                // place. To empty that state, use `clearSubscriptions`.
                if (books.isNotEmpty()) {
                    productStateStorage.replaceSubscriptionsState(books)
                }
            }
    }

    // Prices of cart items with quantity above one are split per unit
    private fun mapCartProduct(product: Product): ProductStateful {
        // For `BUY` status the item is already in the cart, so its button state is fixed to
        // `ADDED_TO_CART` regardless of status-based rules.
        return if (product.status == ProductStatus.BUY) {
            // Prices are split only when quantity is above 1, so null, 0 and 1 never divide. In
            // this branch `normalPrice` is divided as it is. `discountPrice` is truncated to `Int`
            // and divided as an integer, so a discount price of 100.5 with quantity 3 becomes
            // 33.0.
            val splitedAfterPrice = if (product.quantity != null && product.quantity.orZero() > 1) {
                product.copy(
                    _normalPrice = product.normalPrice / product.quantity!!,
                    _discountPrice = (product.discountPrice.toInt() / product.quantity!!).toFloat()
                )
            } else {
                product
            }
            // The bookmark state is computed from the original product's id and flag. Subscription
            // status is not consulted in this branch.
            ProductStateful(
                splitedAfterPrice,
                state = BuyButtonState.ADDED_TO_CART,
                bookmarkState = product.getProductBookmarksState(
                    bookmarksAndSubscriptionsStorage.isInBookmarks(
                        product.id
                    )
                )
            )
        } else {
            // Here both prices are truncated and divided as integers. For example, a normal price
            // of 250.9 with quantity 2 becomes 125.0.
            val splitedAfterPrice = if (product.quantity != null && product.quantity!! > 1) {
                product.copy(
                    _normalPrice = (product.normalPrice.toInt() / product.quantity!!).toFloat(),
                    _discountPrice = (product.discountPrice.toInt() / product.quantity!!).toFloat()
                )
            } else {
                product
            }
            // Products that are not `BUY` get their button state from `toStateful` with both local
            // flags, because they do not carry the in-cart state.
            splitedAfterPrice.toStateful(
                bookmarksAndSubscriptionsStorage.isInBookmarks(
                    product.id
                ),
                bookmarksAndSubscriptionsStorage.isInSubscriptions(
                    product.id
                )
            )
        }
    }

    /**
     * Reloads cart and products buy buttons data and interacts with storage
     */
    fun reDiscoverCart(): Single<Cart> {
        // The whole cart list in `productStateStorage` is replaced, so items missing from the
        // response lose their cart state.
        return cartRepository.loadCart()
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Observes gift options of the cart
     */
    fun observeCartChanges(): Flowable<BookAsGiftParams> {
        // A stream of the cart's gift parameters, separate from `observeProductStates`.
        // `setGiftOptions` results show up here, not in the product list state.
        return cartRepository.getGiftParams()
    }

    fun observeBookmarksCount(): Flowable<Int> {
        return bookmarksRepository.getBookmarksCountObservable()
    }

    fun observeCartCount(): Flowable<Int> {
        return cartRepository.getCartProductsCount()
    }

    fun observeProductStates(): Flowable<List<ProductStateful>> {
        // This is the stream that the `doOnSuccess` blocks in this class feed through the
        // storage's replace, add, remove and clear calls.
        return productStateStorage.observeProductStates()
    }

    /**
     * Clears coupon from cart
     * returns updated Cart
     */
    fun clearCart(): Single<Cart> {
        // Despite the name, only the coupon is removed. The returned cart is then re-mapped so the
        // per-unit prices reflect the coupon's removal.
        return cartRepository.removeCoupon()
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Sets new coupon
     */
    fun setCoupon(coupon: String): Single<Cart> {
        // An applied coupon changes prices, so the cart state is rebuilt from the returned cart
        // rather than patched.
        return cartRepository.applyCoupon(coupon)
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Removes provided product from cart and updates cart state
     */
    fun removeFromCart(item: ProductStateful): Single<Cart> {
        // Removal is confirmed by the server's cart. The cart state is replaced from that cart
        // instead of dropping `item` locally.
        return cartRepository.removeProduct(item.entity)
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Removes provided products from cart and updates cart state
     */
    fun removeProductsFromCart(items: List<ProductStateful>): Single<Cart> {
        return cartRepository.removeProducts(items.map { it.entity })
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Sets new gift options
     */
    fun setGiftOptions(isBookAsGift: Boolean, isGiftWrap: Boolean): Single<Cart> {
        // The returned cart is not re-mapped, so product list state is left unchanged.
        return cartRepository.setGiftParams(BookAsGiftParams(isBookAsGift = isBookAsGift, isGiftWrap = isGiftWrap))
    }

    /**
     * Adds passed amount of products into the cart and updates cart state
     */
    fun addToCart(item: ProductStateful, amount: Int): Single<Boolean> {
        //trackers start
        appAnalyticsManager.trackAddToCart(item.entity, refererViewType = "productList", addedCount = amount, itemPrice = item.entity.getPriorityPrice())
        //trackers end
        vibrateOnClick()
        // Analytics and vibration fire when this method is called, before any subscription, even
        // if the request later fails. On success only `item` is passed to `updateCartItemState`,
        // as given and without `mapCartProduct`. Other cart items keep their current state.
        return cartRepository.setProductAmountAndStore(item.entity, amount)
            .doOnSuccess { result ->
                if (result) {
                    productStateStorage.updateCartItemState(item)
                }
            }
    }

    fun addProductsToCart(products: List<ProductStateful>): Single<Cart> {
        // Only entities are sent. Button states and per-unit prices come from the cart the server
        // returns.
        return cartRepository.addProducts(products.map { it.entity })
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Updates amount of the product in the cart and updates cart state
     */
    fun updateCartItemQuantity(item: ProductStateful, amount: Int): Single<Cart> {
        // The new amount is shown through the returned cart, where a quantity above 1 makes
        // `mapCartProduct` split prices per unit.
        return cartRepository.updateProductAmount(item.entity, amount)
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    /**
     * Adds product to bookmarks and updates bookmarks state
     */
    fun addToBookmarks(item: ProductStateful): Single<Boolean> {
        // The haptic click comes before the request, so it fires even if adding the bookmark
        // fails.
        vibrateOnClick()
        return bookmarksRepository.addToBookmarks(item.entity)
            .doOnSuccess { result ->
                if (result) {
                    productStateStorage.addToBookmarksState(item)
                    // Both stores get the id, so later mappings through `isInBookmarks` also show
                    // the product as bookmarked.
                    bookmarksAndSubscriptionsStorage.addBookmark(item.id)
                }
            }
    }

    /**
     * Removes product from bookmarks and updates bookmarks state
     */
    fun removeBookmark(item: ProductStateful): Single<Boolean> {
        return bookmarksRepository.removeFromBookmarks(item.entity)
            .doOnSuccess { result ->
                if (result) {
                    productStateStorage.removeFromBookmarksState(item)
                    bookmarksAndSubscriptionsStorage.removeBookmark(item.id)
                }
            }
    }

    /**
     * Adds product to subscriptions and updates subscriptions state
     */
    fun addSubscription(item: ProductStateful): Single<Boolean> {
        return subscriptionsRepository.addProductToSubscriptions(item.entity)
            .doOnSuccess { result ->
                if (result) {
                    // The subscriptions list in `productStateStorage` and the id set are updated
                    // together. Skipping either would leave `loadSubscriptions` mappings and
                    // screen state out of step.
                    productStateStorage.addSubscriptionState(item)
                    bookmarksAndSubscriptionsStorage.addSubscription(item.id)
                }
            }
    }

    /**
     * Removes product from subscriptions and updates subscriptions state
     */
    fun removeSubscription(item: ProductStateful): Single<Boolean> {
        return subscriptionsRepository.removeProductFromSubscriptions(item.entity)
            .doOnSuccess { result ->
                if (result) {
                    productStateStorage.removeSubscriptionState(item)
                    bookmarksAndSubscriptionsStorage.removeSubscription(item.id)
                }
            }
    }

    /**
     * Loads cart
     * returns Cart object
     */
    fun loadCart(): Single<Cart> {
        // Goes through `getCart` rather than the `loadCart` used by `reDiscoverCart`, but applies
        // the same full replacement of the cart state.
        return cartRepository.getCart()
            .doOnSuccess { cart ->
                val wrappedProducts = cart.productsEntity.map {
                    mapCartProduct(product = it)
                }
                productStateStorage.replaceCartState(wrappedProducts)
            }
    }

    private fun vibrateOnClick() {
        // `VibrationEffect.createPredefined` and `EFFECT_CLICK` need API 29 (Q), so older devices
        // and a disabled feature flag both skip the vibration silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && featureFlagsManager.isEnabled("enable_vibration_when_click_ANDROID")) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                .vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        }
    }

}
