/*
 * Drives the cart screen: one CartState lives in a MutableStateFlow that the UI reads, and
 * one-shot CartEffect values go out through a SingleLiveEvent. User actions call
 * ProductStateController, such as quantity changes, bookmarks, the coupon, gift options, removing
 * unavailable items and clearing. Their Single results arrive as LoadResult states through
 * subscribeSingleWithBlock and are routed to handler methods. Most successful results end in
 * updateCartState, which maps the Cart into list items, product rows and a footer, and keeps the
 * raw Cart in cartCache for later redraws. loadCartData zips the cart with card, coupon, user and
 * shelf sources, and buildCartState writes coupon, user and shelf state as a side effect before
 * the cart is mapped.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.repository.SeldeNexRepository
import app.repository.BookmarksRepository
import app.repository.CartFailedException
import app.repository.RecommendedProductsRepository as ChitAiRepository
import app.repository.NewbieCouponState
import app.repository.CouponStateLoader
import app.repository.StringResources
import app.repository.UserRepository
import app.repository.RecentlyViewedRepository
import app.extensions.toParsedError
import app.extensions.orZero
import analytics2.AppAnalyticsManager
import app.ui.common.SingleLiveEvent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import app.cart2.HorizontalListInCart
import app.cart2.StockStatus
import app.cart2.ValidationError
import io.reactivex.Single
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.state.FeatureFlagsManager
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.productstate.BookAsGiftParams
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import product.list.BuyButtonState
import app.product.dialog.ProductStateViewModel

/**
 * Passes the user, product-state, string and bookmark dependencies up to ProductStateViewModel.
 * The inherited getMutableErrors, addDisposable and subscribeSingleWithBlock are used throughout
 * for error text, subscription ownership and LoadResult delivery.
 */
class CartViewModel(
    private val userRepository: UserRepository,
    private val cartMapper: CartItemsMapper,
    private val productStatesManager: ProductStateController,
    private val seldeNexRepository: SeldeNexRepository,
    private val viewedProductsRepository: RecentlyViewedRepository,
    private val personalCouponRepository: CouponStateLoader,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val resourcesRepository: StringResources,
    private val bookmarksRepository: BookmarksRepository,
    private val chitAiRepository: ChitAiRepository,
    private val featureFlagsManager: FeatureFlagsManager,
    private val cartValidator: CartItemsChecker,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
) :
    ProductStateViewModel(userRepository, productStatesManager, resourcesRepository, bookmarksAndSubscriptionsStorage) {

    /**
     * Every change goes through update with copy, so collectors of stateFlow always receive a new
     * snapshot rather than a mutated one.
     */
    private val _stateFlow = MutableStateFlow(CartState())
    val stateFlow: StateFlow<CartState> = _stateFlow.asStateFlow()

    /**
     * Kept apart from stateFlow so that dialogs, snackbars and navigation are posted as events
     * instead of being stored in CartState.
     */
    private val events = SingleLiveEvent<CartEffect>()
    internal val exposedEvents: LiveData<CartEffect> = events

    /**
     * Listens to gift option changes from the controller for as long as the view model lives, and
     * registers the subscription through addDisposable.
     */
    init {
        val bookmarksAndSubscribeErrorDisposable = productStatesManager
            .observeCartChanges()
            .doOnNext(::applyProductStatesUpdate)
            .applyFlowableSchedulers()
            .subscribe()
        bookmarksAndSubscribeErrorDisposable.addDisposable()
    }

    /**
     * Gift wrap counts as enabled only while book-as-gift is on. For example, isBookAsGift=false
     * with isGiftWrap=true gives isGiftWrapEnabled=false.
     */
    private fun applyProductStatesUpdate(params: BookAsGiftParams) {
        _stateFlow.update {
            it.copy(
                isBookAsGiftEnabled = params.isBookAsGift,
                isGiftWrapEnabled = params.isBookAsGift && params.isGiftWrap,
            )
        }
    }

    /**
     * Reloads the cart behind a transparent overlay. It is called only from updateProductState,
     * once a shelf product's buy button leaves LOADING after a reload was flagged.
     */
    private fun observeCartState() {
        productStatesManager.loadCart().subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {
                    _stateFlow.update {
                        it.copy(
                            isTransparentLoading = true,
                        )
                    }
                }
                is LoadResult.Failure -> {
                    // A failure only hides the overlay; the previous list, rows, footer and
                    // cartCache stay as they were.
                    _stateFlow.update {
                        it.copy(
                            isTransparentLoading = false,
                        )
                    }
                }
                is LoadResult.Success -> {
                    // The list, the product rows and the footer are each built from the same Cart
                    // with the current coupon removal flag. Here the footer is the first
                    // CartFooter, while updateCartState takes the last one.
                    val data = result.data
                    _stateFlow.update {
                        it.copy(
                            cartStateResult = LoadResult.success(
                                cartMapper.buildItems(data, stateFlow.value.isCouponRemovalInProgress),
                            ),
                            cartProductItems = cartMapper.buildItems(data, stateFlow.value.isCouponRemovalInProgress)
                                .filterIsInstance<CartListItem.CartProduct>(),
                            cartFooter = cartMapper.buildItems(data, stateFlow.value.isCouponRemovalInProgress)
                                .filterIsInstance<CartListItem.CartFooter>()
                                .firstOrNull(),
                            cartCache = data,
                            isTransparentLoading = false,
                        )
                    }
                    appAnalyticsManager.trackCartView(data)
                }
            }
        }
    }

    /**
     * Public entry for a cart result produced outside this class. It goes straight to
     * updateCartState with no coupon or flag handling.
     */
    fun applyCartResult(result: LoadResult<Cart>) {
        updateCartState(result)
    }

    /**
     * Handles clearCart results started by refreshCart. Loading marks coupon removal as in
     * progress and the coupon as loading. Success clears both flags and marks the coupon not
     * applied. Failure reports the error and clears the loading flags but leaves isApplied as it
     * was.
     */
    private fun handleCartReloadResult(result: LoadResult<Cart>) {
        when (result) {
            is LoadResult.Success -> {
                // A null coupon state stays null here, so the mapper just receives no coupon.
                val coupon = _stateFlow.value.newbieCouponState?.copy(isApplied = false, isLoading = false)
                _stateFlow.update {
                    it.copy(
                        isCouponRemovalInProgress = false,
                        newbieCouponState = coupon,
                    )
                }
                updateCartState(result)
            }
            is LoadResult.Failure -> {
                // handleLoadError runs first, so a CartFailedException sets a failure list that
                // the cached redraw below then replaces, provided cartCache is not null.
                handleLoadError(result.throwable, R.string.cart_error_coupon_remove)
                val coupon = _stateFlow.value.newbieCouponState?.copy(isLoading = false)
                _stateFlow.update {
                    it.copy(
                        isCouponRemovalInProgress = false,
                        newbieCouponState = coupon,
                    )
                }
                // Redraws from cartCache so the mapper sees the cleared removal flag. With no
                // cached cart nothing is redrawn.
                stateFlow.value.cartCache?.let { updateCartState(LoadResult.success(it)) }
            }
            is LoadResult.Loading, is LoadResult.Initial -> {
                val coupon = _stateFlow.value.newbieCouponState?.copy(isLoading = true)
                _stateFlow.update {
                    it.copy(
                        isCouponRemovalInProgress = true,
                        newbieCouponState = coupon,
                    )
                }
                // Redraws the cached cart at once, so the list shows removal in progress before
                // the server answers.
                stateFlow.value.cartCache?.let { updateCartState(LoadResult.success(it)) }
            }
        }
    }

    // Stores the mapped list result; a successful cart is also split into products and footer.
    private fun updateCartState(result: LoadResult<Cart>) {
        // The mapper reads both coupon values from the current state. Callers that change
        // isCouponRemovalInProgress or newbieCouponState must update the flow before calling this.
        val cartListResult = cartMapper.mapCartResult(result, stateFlow.value.isCouponRemovalInProgress, stateFlow.value.newbieCouponState)
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
                _stateFlow.update {
                    it.copy(
                        cartStateResult = cartListResult,
                    )
                }
            }
            is LoadResult.Success -> {
                val data = result.data
                // The rows and footer come from a separate buildItems call; the footer is the last
                // CartFooter in that list.
                val items = cartMapper.buildItems(data, stateFlow.value.isCouponRemovalInProgress)
                _stateFlow.update {
                    it.copy(
                        cartStateResult = cartListResult,
                        cartProductItems = items.filterIsInstance<CartListItem.CartProduct>(),
                        cartFooter = items.filterIsInstance<CartListItem.CartFooter>().lastOrNull(),
                        cartCache = data,
                    )
                }
                // A cart-view event is tracked on every successful update, including redraws from
                // cartCache after coupon or quantity changes.
                appAnalyticsManager.trackCartView(data)
            }
        }
    }

    /**
     * A null quantity counts as 1, so increasing an unknown quantity requests 2.
     */
    fun increaseCartProduct(cartProduct: CartListItem.CartProduct) {
        val productQuantity = cartProduct.product.entity.quantity ?: 1
        changeProductQuantity(
            cartProduct = cartProduct,
            newQuantity = productQuantity + 1,
            incrementCount = +1,
        )
    }

    /**
     * Removes the whole line. Quantity 0 routes to removeFromCart, and the count is minus the
     * current quantity. For example, 3 copies give -3, which the analytics later report as 3
     * removed.
     */
    fun removeCartProduct(cartProduct: CartListItem.CartProduct) {
        val productQuantity = cartProduct.product.entity.quantity ?: 1
        changeProductQuantity(
            cartProduct = cartProduct,
            newQuantity = 0,
            incrementCount = productQuantity * -1,
        )
    }

    /**
     * Quantity 0 chooses removeFromCart and any other value goes to updateCartItemQuantity. For
     * example, decreasing from 1 gives 0 and therefore a removal.
     */
    private fun changeProductQuantity(cartProduct: CartListItem.CartProduct, newQuantity: Int, incrementCount: Int) {
        val action = if (newQuantity == 0) {
            productStatesManager.removeFromCart(cartProduct.product)
        } else {
            productStatesManager.updateCartItemQuantity(cartProduct.product, newQuantity)
        }

        action.subscribeSingleWithBlock { result ->
            handleQuantityResult(result, cartProduct, newQuantity, incrementCount)
        }
    }

    private fun handleQuantityResult(
        result: LoadResult<Cart>,
        cartProduct: CartListItem.CartProduct,
        newQuantity: Int,
        incrementCount: Int,
    ) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> {
                // Only the row whose product id matches shows LOADING; the rest of the list is
                // untouched.
                updateCartItemState(
                    cartProduct = cartProduct,
                    state = CartListItem.CartProductState.LOADING,
                    isFavorite = cartProduct.isFavorite,
                )
            }
            is LoadResult.Failure -> {
                // For ordinary failures, the callback resets the row to IDLE before the message is
                // posted. A CartFailedException instead turns the whole list into a failure, and
                // this row's state is not reset.
                handleLoadError(
                    result.throwable,
                    R.string.cart_error_no_update,
                ) {
                    retryQuantityChange(cartProduct)
                }
            }
            is LoadResult.Success -> {
                updateCartState(result)
                // The snackbar offering to return the product appears only after a full removal of
                // a buyable product. Decreasing from 3 to 2, or removing a non-buyable product,
                // shows none.
                if (newQuantity == 0 && cartProduct.product.entity.isBuyable()) {
                    events.value = CartEffect.ShowReturnDeletedProductSnackbar(cartProduct)
                }

                // Only increaseCartProduct passes a positive count (+1). Zero or negative counts
                // are reported as removals with the absolute value, so -1 gives 1 and -3 gives 3.
                if (incrementCount > 0) {
                    // The added product is looked up in the cart the server returned, so the event
                    // carries that entity and its price. If the product is not in the returned
                    // cart, no add event is sent.
                    val stateful = result.data
                        .getProducts(
                            { bookmarksAndSubscriptionsStorage.isInBookmarks(it) },
                            { bookmarksAndSubscriptionsStorage.isInSubscriptions(it) },
                        )
                        .firstOrNull { it.entity.id == cartProduct.product.id }
                    if (stateful != null) {
                        appAnalyticsManager.trackAddToCart(
                            product = stateful.entity,
                            addedCount = incrementCount,
                            itemPrice = stateful.entity.getPriorityPrice(),
                        )
                    }
                } else {
                    // The removal event uses the row's entity and price from before the change.
                    appAnalyticsManager.trackProductRemoved(
                        product = cartProduct.product.entity,
                        removedCount = abs(incrementCount),
                        itemPrice = cartProduct.product.entity.getPriorityPrice(),
                    )
                }
            }
        }
    }

    /**
     * Used as the failure callback. It resets the row to IDLE with its previous favourite flag and
     * does not send the quantity request again.
     */
    private fun retryQuantityChange(cartProduct: CartListItem.CartProduct) {
        updateCartItemState(
            cartProduct = cartProduct,
            state = CartListItem.CartProductState.IDLE,
            isFavorite = cartProduct.isFavorite,
        )
    }

    /**
     * data is the cart that was cached when applyCouponCode started, and it is used only for the
     * Loading redraw. apply mutates the coupon state instance held in the flow, so stateFlow's
     * newbieCouponState changes without an update call.
     */
    private fun handleCouponResult(data: Cart, result: LoadResult<Cart>) {
        when (result) {
            is LoadResult.Success -> {
                val couponCartData = result.data
                // The same coupon instance is attached to the returned cart as applied and no
                // longer loading. A null coupon state leaves newbiewCoupon null.
                couponCartData.newbiewCoupon = stateFlow.value.newbieCouponState?.apply {
                    setApplied(true)
                    setLoading(false)
                }
                updateCartState(result)
            }
            is LoadResult.Failure -> {
                // The failure redraw uses the current cartCache rather than data. The loading flag
                // is cleared and the applied flag is left unchanged.
                handleLoadError(result.throwable, R.string.error_coupon_code_state)
                stateFlow.value.cartCache?.let { cart ->
                    cart.newbiewCoupon = stateFlow.value.newbieCouponState?.apply {
                        setLoading(false)
                    }
                    updateCartState(LoadResult.success(cart))
                }
            }
            is LoadResult.Loading, is LoadResult.Initial -> {
                // The Loading redraw attaches the coupon marked as loading, so the mapper can show
                // progress on the original cart.
                data.newbiewCoupon = stateFlow.value.newbieCouponState?.apply {
                    setLoading(true)
                }
                updateCartState(LoadResult.Success(data))
            }
        }
    }

    /**
     * Every result, including Loading, is forwarded as a ProgressDialogState effect so the UI can
     * show and hide its dialog. Only success and failure change state.
     */
    private fun handleAddToCartResult(result: LoadResult<Cart>) {
        events.value = CartEffect.ProgressDialogState(result)
        if (result is LoadResult.Success) {
            updateCartState(result)
        } else if (result is LoadResult.Failure) {
            handleLoadError(result.throwable, R.string.cart_error_add_product)
        }
    }

    /**
     * Failure callback for bulk removal. It resets each listed row to IDLE with its previous
     * favourite flag.
     */
    private fun handleRemoveResult(cartProducts: List<CartListItem.CartProduct>) {
        cartProducts.forEach { item ->
            updateCartItemState(
                cartProduct = item,
                state = CartListItem.CartProductState.IDLE,
                isFavorite = item.isFavorite,
            )
        }
    }

    /**
     * Handles results of removeProductsFromCart. All rows being removed show LOADING together, and
     * a success redraws the cart and then emits RefreshCart.
     */
    private fun handleRemoveFromCartResult(
        result: LoadResult<Cart>,
        itemsToRemoveFromCart: List<CartListItem.CartProduct>,
    ) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> {
                itemsToRemoveFromCart.forEach { item ->
                    updateCartItemState(
                        cartProduct = item,
                        state = CartListItem.CartProductState.LOADING,
                        isFavorite = item.isFavorite,
                    )
                }
            }
            is LoadResult.Failure -> {
                handleLoadError(
                    result.throwable,
                    R.string.cart_error_no_update,
                ) {
                    handleRemoveResult(itemsToRemoveFromCart)
                }
            }
            is LoadResult.Success -> {
                updateCartState(result)
                events.value = CartEffect.RefreshCart
            }
        }
    }

    /**
     * Rows are matched by product id. Rows that do not match are kept as the same instances, and
     * when no row matches the list content is unchanged.
     */
    private fun updateCartItemState(
        cartProduct: CartListItem.CartProduct,
        state: CartListItem.CartProductState,
        isFavorite: Boolean,
    ) {
        _stateFlow.update {
            it.copy(
                cartProductItems = _stateFlow.value.cartProductItems.map { item ->
                    if (cartProduct.product.id == item.product.id) {
                        item.copy(
                            state = state,
                            isFavorite = isFavorite,
                        )
                    } else {
                        item
                    }
                },
            )
        }
    }

    /**
     * Receives buy-button and bookmark changes for shelf products. A LOADING state flags a cart
     * reload and shows the overlay. The next non-LOADING state clears the flag and calls
     * observeCartState once, so two LOADING states in a row still cause only one reload.
     */
    fun updateProductState(cartProduct: ProductStateful) {
        if (cartProduct.state == BuyButtonState.LOADING) {
            _stateFlow.update {
                it.copy(
                    needsCartReload = true,
                    isTransparentLoading = true,
                )
            }
        }
        // The flag is cleared before the reload, so further non-LOADING updates do not start
        // another one.
        if (cartProduct.state != BuyButtonState.LOADING && _stateFlow.value.needsCartReload) {
            _stateFlow.update {
                it.copy(
                    needsCartReload = false,
                )
            }

            observeCartState()
        }
        // The matching product is updated in every shelf, so a product shown in both the viewed
        // and the recommended shelf changes in both.
        _stateFlow.update {
            it.copy(
                listingProducts = _stateFlow.value.listingProducts.map { group ->
                    group.copy(
                        list = group.list.map { item ->
                            if (item.id == cartProduct.id) {
                                item.copy(
                                    state = cartProduct.state,
                                    bookmarkState = cartProduct.bookmarkState,
                                )
                            } else {
                                item
                            }
                        },
                    )
                },
            )
        }
    }

    /**
     * Updates are applied in order, so a LOADING product followed by a finished one triggers the
     * reload within this single call.
     */
    fun updateProductStates(cartProducts: List<ProductStateful>) {
        cartProducts.forEach(::updateProductState)
    }

    fun addToBookmarks(cartProduct: CartListItem.CartProduct) {
        performBookmarkOperation(productStatesManager.addToBookmarks(cartProduct.product), cartProduct, true)
    }

    fun removeFromBookmarks(cartProduct: CartListItem.CartProduct) {
        performBookmarkOperation(productStatesManager.removeBookmark(cartProduct.product), cartProduct, false)
    }

    /**
     * Signed-out users get an auth dialog and the operation Single is never subscribed. On success
     * the favourite flag takes the target value; on failure it falls back to the row's original
     * value.
     */
    private fun performBookmarkOperation(
        operation: Single<Boolean>,
        cartProduct: CartListItem.CartProduct,
        targetFavouriteStatus: Boolean,
    ) {
        if (!userRepository.isSignedIn()) {
            events.value = CartEffect.NeedAuthDialog(ValidationError.BOOKMARK_ERROR)
            return
        }

        operation.subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {
                    updateCartItemState(
                        cartProduct = cartProduct,
                        state = CartListItem.CartProductState.LOADING,
                        isFavorite = cartProduct.isFavorite,
                    )
                }
                is LoadResult.Success -> {
                    updateCartItemState(
                        cartProduct = cartProduct,
                        state = CartListItem.CartProductState.IDLE,
                        isFavorite = targetFavouriteStatus,
                    )
                }
                is LoadResult.Failure -> {
                    val error = result.throwable
                    val parsedError = error.toParsedError()
                    updateCartItemState(
                        cartProduct = cartProduct,
                        state = CartListItem.CartProductState.IDLE,
                        isFavorite = cartProduct.isFavorite,
                    )
                    // The error depends on direction. When adding, the BOOKMARKS_ADD_ERROR API
                    // code opens a dedicated dialog with the server message, and other failures
                    // post the parsed message. When removing, a fixed string resource is always
                    // posted.
                    if (targetFavouriteStatus) {
                        if (error is ApiException && parsedError.code == ApiErrorCode.BOOKMARKS_ADD_ERROR.code) {
                            events.value = CartEffect.TooMuchBookmarksDialog(parsedError.message.orEmpty())
                        } else {
                            getMutableErrors().value = parsedError.message
                        }
                    } else {
                        getMutableErrors().value = resourcesRepository.getStringById(R.string.cart_delete_bookmarks_error)
                    }
                }
            }
        }
    }

    /**
     * Marks coupon removal as in progress and redraws the cached cart before calling clearCart, so
     * the list reflects the flag at once. handleCartReloadResult then sets the flag again on
     * Loading and clears it when the call finishes.
     */
    fun refreshCart() {
        _stateFlow.update { it.copy(isCouponRemovalInProgress = true) }
        stateFlow.value.cartCache?.let { updateCartState(result = LoadResult.success(it)) }
        productStatesManager.clearCart().subscribeSingleWithBlock { result ->
            handleCartReloadResult(result)
        }
    }

    /**
     * Puts a row's product back with its remembered quantity, where null counts as 1. The add
     * event is tracked right after the request starts, without waiting for its result.
     */
    fun addProductToCart(cartProduct: CartListItem.CartProduct) {
        val product = cartProduct.product
        val productQuantity = product.entity.quantity ?: 1
        // Tags the entity's analytic list fields before both the request and the tracking call use
        // it.
        product.entity.setAnalyticListFields("cart", "")
        productStatesManager.updateCartItemQuantity(product, productQuantity).subscribeSingleWithBlock { result ->
            handleAddToCartResult(result)
        }
        appAnalyticsManager.trackAddToCart(
            product = product.entity,
            addedCount = productQuantity,
            itemPrice = product.entity.getPriorityPrice(),
        )
    }

    /**
     * Reached only through onCheckoutApproved(true). It tracks a removal for each product in the
     * current successful list and then calls clearCart. If the list is not a success, no removal
     * events are sent but clearCart still runs.
     */
    private fun proceedToCheckout() {
        val cartResult = _stateFlow.value.cartStateResult
        if (cartResult is LoadResult.Success) {
            val products = cartResult.data
                .filterIsInstance<CartListItem.CartProduct>()
                .map { it.product }
            products.forEach { appAnalyticsManager.trackRemoveFromCart(it.entity) }
        }
        productStatesManager.clearCart().subscribeSingleWithBlock { result ->
            events.value = CartEffect.ProgressDialogState(result)
            if (result is LoadResult.Success) {
                updateCartState(result)
            } else if (result is LoadResult.Failure) {
                handleLoadError(result.throwable, R.string.cart_error_clear)
            }
        }
    }

    /**
     * true leads to proceedToCheckout. false only emits ClearCart and sends no request.
     */
    fun onCheckoutApproved(approved: Boolean) {
        if (approved) {
            proceedToCheckout()
        } else {
            events.value = CartEffect.ClearCart
        }
    }

    /**
     * The flags are set before the request is made. On success the footer's cart and cartCache are
     * replaced; on error the whole list becomes a failure. The result is handled by doOn
     * callbacks, not LoadResult states.
     */
    fun updateGiftWrap(isEnabled: Boolean, isGiftWrap: Boolean) {
        _stateFlow.update { it.copy(isBookAsGiftEnabled = isEnabled, isGiftWrapEnabled = isGiftWrap) }
        productStatesManager.setGiftOptions(isEnabled, isGiftWrap)
            .doOnSubscribe { showLoadingOnSubscribe() }
            .doOnSuccess { cartData -> updateCartSummary(cartData) }
            .doOnError { setErrorState(it) }
            .applySingleSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * isSignedIn is set only by buildCartState when a non-empty user is loaded. If the list is not
     * a success, nothing is emitted.
     */
    fun validateCheckout() {
        if (_stateFlow.value.isSignedIn.not()) {
            events.value = CartEffect.NeedAuthDialog(ValidationError.VALIDATION)
            return
        }

        when (val checkResult = _stateFlow.value.cartStateResult) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                val items = checkResult.data
                val stockStatus = cartValidator.getAvailability(items)
                // Any status other than OK is emitted as is. OK is emitted only when the list
                // contains a footer item; with no footer, no effect is posted.
                if (stockStatus != StockStatus.OK) {
                    events.value = CartEffect.CartValidationState(stockStatus)
                } else {
                    val priceChangedItemExistsInCart =
                        items.filterIsInstance<CartListItem.CartFooter>().lastOrNull()
                    if (priceChangedItemExistsInCart != null) {
                        events.value = CartEffect.CartValidationState(stockStatus)
                    }
                }
            }
        }
    }

    /**
     * Works only on a successful list. It selects products that are out of stock, where-to-buy or
     * in pre-order; the Boolean or evaluates all three checks for each product. Removal events are
     * tracked before the request, and an empty selection still calls removeProductsFromCart with
     * an empty list.
     */
    fun removeUnavailableProducts() {
        val checkedResult = stateFlow.value.cartStateResult
        if (checkedResult !is LoadResult.Success) return
        val items = checkedResult.data

        val productToRemove = items.filterIsInstance<CartListItem.CartProduct>()
            .filter {
                it.product.entity.isNotInStockForCart() or it.product.entity.isWhereToBuy() or
                    it.product.entity.isInPreOrder()
            }

        val stateful = productToRemove.map { it.product }
        stateful.forEach { appAnalyticsManager.trackRemoveFromCart(it.entity) }
        productStatesManager.removeProductsFromCart(stateful).subscribeSingleWithBlock { result ->
            handleRemoveFromCartResult(result, productToRemove)
        }
    }

    /**
     * Called from updateGiftWrap's doOnSubscribe, so the overlay appears as soon as the request is
     * subscribed.
     */
    private fun showLoadingOnSubscribe() {
        _stateFlow.update { it.copy(isTransparentLoading = true) }
    }

    /**
     * Replaces the whole list result with a failure; rows, footer and cartCache keep their
     * previous values.
     */
    private fun setErrorState(error: Throwable) {
        _stateFlow.update {
            it.copy(
                cartStateResult = LoadResult.failure(error),
                isTransparentLoading = false,
            )
        }
    }

    /**
     * The footer is rebuilt only if one already exists. The list result and product rows are left
     * as they were.
     */
    private fun updateCartSummary(cartData: Cart) {
        _stateFlow.update {
            it.copy(
                cartFooter = it.cartFooter?.copy(cart = cartData),
                cartCache = cartData,
                isTransparentLoading = false,
            )
        }
    }

    fun emitNavigationEvent() {
        events.value = CartEffect.DismissCart
    }

    /**
     * Needs a cached cart; without one nothing is sent. The code is upper-cased before sending, so
     * "abc" goes out as "ABC".
     */
    fun applyCouponCode() {
        val cart = stateFlow.value.cartCache ?: return

        val couponCode = stateFlow.value.newbieCouponState?.getCode()?.uppercase() ?: ""
        productStatesManager.setCoupon(couponCode).subscribeSingleWithBlock { result ->
            handleCouponResult(cart, result)
        }
    }

    /**
     * A CartFailedException turns the whole list into a failure, with no message and no
     * failureAction. Any other error runs failureAction first and then posts text to the inherited
     * errors LiveData.
     */
    private fun handleLoadError(error: Throwable, errorMessage: Int, failureAction: () -> Unit = {}) {
        if (error is CartFailedException) {
            updateCartState(LoadResult.Failure(error))
        } else {
            failureAction.invoke()
            getMutableErrors().value = resolveErrorMessage(error, errorMessage)
        }
    }

    /**
     * API errors use the server's parsed message, or an empty string if it is null. Other errors
     * use the given string resource.
     */
    private fun resolveErrorMessage(throwable: Throwable, defaultMessage: Int): String =
        if (throwable is ApiException) {
            throwable.toParsedError().message.orEmpty()
        } else {
            resourcesRepository.getStringById(defaultMessage)
        }

    /**
     * A null quantity counts as 1. Decreasing from 1 gives 0, which takes the removal path with a
     * count of -1.
     */
    fun decreaseCartProduct(cartProduct: CartListItem.CartProduct) {
        val productQuantity = cartProduct.product.entity.quantity ?: 1
        changeProductQuantity(
            cartProduct = cartProduct,
            newQuantity = productQuantity - 1,
            incrementCount = -1,
        )
    }

    /**
     * The card, viewed and recommended sources fall back to empty values on error. The cart,
     * coupon and user sources do not, so their errors fail the whole load. Both shelves sit behind
     * the same feature flag, and recommendations also require a signed-in user.
     */
    fun loadCartData() {
        val cartSingle = productStatesManager.loadCart()
        val seldeNexSingle = seldeNexRepository.getSeldeNexOrFallback()
            .onErrorResumeNext { _: Throwable -> Single.just(SeldeNex.NO_CARD) }
        val coupon = personalCouponRepository.loadCouponState()
        val user = if (userRepository.isSignedIn()) userRepository.fetchUser() else Single.just(User.EMPTY)
        val viewedProducts =
            if (featureFlagsManager.isEnabled("shelfs_in_cart_v2_ANDROID")) {
                viewedProductsRepository.getRecentProducts()
                    .onErrorResumeNext { _: Throwable -> Single.just(ProductList.EMPTY) }
            } else {
                Single.just(ProductList.EMPTY)
            }
        val recommendProducts =
            if (
                featureFlagsManager.isEnabled("shelfs_in_cart_v2_ANDROID")
            ) {
                if (userRepository.isSignedIn()) {
                    chitAiRepository.getRecommendedProducts(1)
                        .onErrorResumeNext { _: Throwable -> Single.just(ProductList.EMPTY) }
                } else {
                    Single.just(ProductList.EMPTY)
                }
            } else {
                Single.just(ProductList.EMPTY)
            }
        // Single.zip waits for all six sources and drops the card result. Any error reaches
        // updateCartState as a Failure.
        val cartWithShelves = Single.zip(
            cartSingle, seldeNexSingle, coupon, user, viewedProducts, recommendProducts,
        ) { cart: Cart, _: SeldeNex, newbieCoupon: NewbieCouponState, currentUser: User, viewed: ProductList, recommend: ProductList ->
            buildCartState(cart, newbieCoupon, currentUser, viewed, recommend)
        }
        cartWithShelves.subscribeSingleWithBlock { result ->
            updateCartState(result)
        }
    }

    /**
     * Runs inside the zip combiner, so coupon, user and shelf state are in the flow before
     * updateCartState maps the returned cart. It returns the same Cart instance after attaching
     * the coupon.
     */
    private fun buildCartState(
        cart: Cart,
        coupon: NewbieCouponState,
        user: User,
        viewed: ProductList,
        recommend: ProductList,
    ): Cart {
        // An EMPTY coupon leaves both the cart's coupon and the coupon state as they were.
        if (coupon != NewbieCouponState.EMPTY) {
            cart.newbiewCoupon = coupon
            _stateFlow.update { currentState ->
                currentState.copy(newbieCouponState = coupon)
            }
        }

        // An EMPTY user leaves the user and isSignedIn as they were. Otherwise isSignedIn is read
        // again from the repository.
        if (user != User.EMPTY) {
            _stateFlow.update { it.copy(user = user, isSignedIn = userRepository.isSignedIn()) }
        }

        val items = mutableStateListOf<HorizontalListInCart>()
        // The viewed shelf needs at least 4 items, while the recommended shelf needs more than 4.
        // So 4 viewed items show a shelf but 4 recommended do not. Each shelf keeps at most 30
        // items, tagged with bookmark and subscription state.
        if ((viewed.items?.size).orZero() >= 4) {
            val viewedProducts = viewed.items
                ?.take(30)
                ?.map { product ->
                    product.toStateful(
                        bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id),
                    )
                }
                ?.toMutableStateList()
                ?: mutableStateListOf()

            items += HorizontalListInCart(
                viewedProducts,
                resourcesRepository.getStringById(R.string.viewed_products_in_cart),
                false,
                false,
            )
        }

        if ((recommend.items?.size).orZero() > 4) {
            val recommendProducts = recommend.items
                ?.take(30)
                ?.map { product ->
                    product.toStateful(
                        bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id),
                    )
                }
                ?.toMutableStateList()
                ?: mutableStateListOf()

            items += HorizontalListInCart(
                recommendProducts,
                resourcesRepository.getStringById(R.string.chitai_recommendatiion),
                true,
                true,
            )
        }

        // Replaces the whole shelf list on each load; it is empty when neither shelf qualifies.
        _stateFlow.update { it.copy(listingProducts = items) }

        return cart
    }

    /**
     * Works on a copy so the update emits a new list. Duplicates are not filtered, so an index
     * added twice appears twice.
     */
    fun addShownShelfIndex(shelfIndex: Int) {
        val current = stateFlow.value.shelfAnalyticsSentIndexes.toMutableStateList()
        current.add(shelfIndex)

        _stateFlow.update { it.copy(shelfAnalyticsSentIndexes = current) }
    }

    companion object
}
