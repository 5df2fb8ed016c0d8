/*
 * Runs the preorder cart screen. A product id is loaded into a Product, that product is priced as
 * a preorder cart, and each result becomes a PreorderCartUpdate for the store, whose flow is
 * exposed as state. One-shot navigation goes out through effects, and error messages through the
 * base class error holder. Quantity changes, reloads and the retry path read the current
 * cartResult to choose the next request. Actions that need sign-in post Dismiss and set
 * awaitingLogin; resumeAwaitingLogin then reloads, and lastAction remembers the last load so
 * repeatLastAction can run it again.
 */
package ru.cynetro.chitaigorod.ui.preorderCart

import analytics2.AppAnalyticsManager
import analytics2.PurchaseType
import androidx.lifecycle.LiveData
import app.extensions.toParsedError
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.UserRepository as AuthRepository
import app.repository.ProductRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import preorder.CartUiState
import preorder.PreorderCart

class PreorderCartViewModel(
    private val productStatesManager: ProductStateController,
    private val userRepository: AuthRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val productCompilationRepository: ProductRepository,
) : BaseViewModel() {
    /**
     * Set from the last successful product load, with quantity forced to 1. While null,
     * reloadProduct loads by id instead of repricing.
     */
    private var selectedProduct: Product? = null
    // Set when an action needed sign-in; the product is reloaded once the user returns.
    private var awaitingLogin = false
    /**
     * Stored by setProductId; loadProduct falls back to it when called without an argument.
     */
    private var productId: Int? = null
    private val store = PreorderCartStore()
    private val effectsChannel = SingleLiveEvent<PreorderCartNavEvent>()
    // The last cart or product request, run again by repeatLastAction.
    private var lastAction: () -> Unit = {}

    val effects: LiveData<PreorderCartNavEvent>
        get() = effectsChannel

    val state: StateFlow<CartUiState>
        get() = store.state

    /**
     * The sign-in check comes before subscribing. When signed out, the Single is not observed, and
     * the screen is dismissed with a reload pending.
     */
    private fun runFavouriteOperation(
        operation: Single<Boolean>,
        targetFavouriteStatus: Boolean
    ) {
        if (!isLoggedIn()) {
            awaitingLogin = true
            effectsChannel.postValue(PreorderCartNavEvent.Dismiss)
            return
        }

        observeResult(
            operation
        ) { onFavouriteResult(targetFavouriteStatus, it) }
    }

    /**
     * Loading marks the item LOADING through Cleared. Success sets IDLE and the favourite flag to
     * the requested value. Failure puts the item back to IDLE through the Loading event and
     * publishes the parsed error. Initial changes nothing.
     */
    private fun onFavouriteResult(targetFavouriteStatus: Boolean, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Loading -> store.reduce(PreorderCartUpdate.Cleared)
            is LoadResult.Initial -> Unit
            is LoadResult.Success -> store.reduce(PreorderCartUpdate.BookmarkOperationSuccess(targetFavouriteStatus))
            is LoadResult.Failure -> {
                store.reduce(PreorderCartUpdate.Loading)
                getMutableErrors().value = result.throwable.toParsedError().message
            }
        }
    }

    /**
     * The current coupon is kept only when the cart is Success, has a non-null coupon, and
     * isCouponStaying is true; syncProductQuantity passes false to drop it. A null product posts
     * Back instead of loading.
     */
    private fun updateProduct(changedProduct: Product?, isCouponStaying: Boolean = true) {
        if (changedProduct != null) {
            // The closure captures the same product and flag, so a retry repeats this exact
            // request.
            lastAction = { updateProduct(changedProduct, isCouponStaying) }
            val mainState = state.value.cartResult
            val single: Single<PreorderCartData> =
                if (mainState is LoadResult.Success && mainState.data.summary.coupon != null && isCouponStaying)
                    productStatesManager.getPreorderCartWithCoupon(
                        mainState.data.summary.coupon,
                        changedProduct
                    )
                else productStatesManager.getPreorderCart(changedProduct)
            // mainState is read before the request starts, so the result is judged by whether a
            // cart was showing when the request was made.
            observeResult(single) { onProductUpdated(mainState, it) }
        } else effectsChannel.postValue(PreorderCartNavEvent.Back)
    }

    private fun onProductUpdated(
        mainState: LoadResult<PreorderCart>,
        result: LoadResult<PreorderCartData>
    ) {
        val isLoading = result is LoadResult.Loading
        // The else belongs to the inner if. While loading, an existing cart stays visible with its
        // item marked LOADING; with no cart yet, the whole result becomes loading.
        if (isLoading) if (mainState is LoadResult.Success) store.reduce(PreorderCartUpdate.Dismissed)
        else store.reduce(
            PreorderCartUpdate.Refreshing
        )
        if (!isLoading && result is LoadResult.Success) {
            val data = result.data.handleProductsDates()
            store.reduce(
                PreorderCartUpdate.NewCart(
                    data.toPreorderCartLocalData(
                        isInBookmarksCheck = { isBookmarked(it) },
                        isInSubscriptionsCheck = { isSubscribed(it) }
                    )
                )
            )
        }
        // A failure with a cart already shown keeps that cart and reports the message. Without a
        // cart, the failure replaces cartResult.
        if (!isLoading && result is LoadResult.Failure) {
            if (mainState is LoadResult.Success) {
                // A throwable with no message yields an empty string.
                getMutableErrors().postValue(result.throwable.message.orEmpty())
                store.reduce(PreorderCartUpdate.ErrorOnWorkingLoad(result.throwable))
            } else store.reduce(PreorderCartUpdate.ErrorOnInitialLoad(result.throwable))
        }
    }

    private fun isBookmarked(id: Int): Boolean {
        // Comparing with true makes a null or false answer count as not bookmarked.
        return bookmarksAndSubscriptionsStorage.isInBookmarks(id) == true
    }

    private fun isSubscribed(id: Int): Boolean {
        return bookmarksAndSubscriptionsStorage.isInSubscriptions(id) == true
    }

    /**
     * An explicit id wins over the stored one. If both are null, nothing is requested and
     * lastAction stays unchanged.
     */
    private fun loadProduct(productId: Int? = null) {
        val id = productId ?: this.productId

        if (id != null) {
            lastAction = { loadProduct(id) }
            observeResult(productCompilationRepository.getProductStateful(id)) { onProductLoaded(it) }
        }
    }

    private fun onProductLoaded(it: LoadResult<ProductStateful>) {

        val isLoading = it is LoadResult.Loading
        if (!isLoading && it is LoadResult.Success) {
            // Every fresh product load starts the cart at one copy, discarding any earlier
            // quantity.
            selectedProduct = it.data.entity.copy(quantity = 1)
            updateProduct(selectedProduct)
        }
        if (!isLoading && it is LoadResult.Failure) {
            store.reduce(PreorderCartUpdate.ErrorOnInitialLoad(it.throwable))
        }
    }

    /**
     * Same check as isBookmarked; used for carts passed in through onCartLoaded.
     */
    private fun isBookmarkedInCart(id: Int): Boolean {
        return bookmarksAndSubscriptionsStorage.isInBookmarks(id) == true
    }

    private fun isSubscribedInCart(id: Int): Boolean {
        return bookmarksAndSubscriptionsStorage.isInSubscriptions(id) == true
    }

    private fun changeQuantity(change: Int) {
        val mainState = state.value.cartResult
        if (mainState is LoadResult.Success) {
            val cart = mainState.data
            // With quantity 2 and change -1 the result is 1, which is repriced. With quantity 1 it
            // is 0, so the screen goes Back. A null quantity gives 1 whatever the change.
            val i = (cart.product.quantity?.plus(change)) ?: 1
            if (i > 0) updateProduct(
                cart.product.copy(quantity = i)
            ) else effectsChannel.postValue(PreorderCartNavEvent.Back)
        } else effectsChannel.postValue(PreorderCartNavEvent.Back)
    }

    val product: Product?
        get() = selectedProduct

    /**
     * Marks the analytics list fields, then runs the bookmark-add operation, expecting favourite
     * to become true.
     */
    fun addToCart(cart: PreorderCart) {
        cart.productState.entity.setAnalyticListFields("preorderRegistration", "")
        runFavouriteOperation(productStatesManager.addToBookmarks(cart.productState), true)
    }

    fun onPreorderRegistered(preorderCart: PreorderCart) {
        if (isLoggedIn()) {
            // Checkout is tracked only for signed-in users, right before navigating to
            // confirmation with the cart data.
            appAnalyticsManager.trackCartCheckout(preorderCart.cart, PurchaseType.PREORDER.value)
            effectsChannel.postValue(PreorderCartNavEvent.NavConfirm(preorderCart.cartData))
        } else {
            awaitingLogin = true
            effectsChannel.postValue(PreorderCartNavEvent.Dismiss)
        }
    }

    fun resumeAwaitingLogin() {
        // The flag is cleared before reloading, so one sign-in detour triggers one reload.
        if (awaitingLogin) {
            awaitingLogin = false
            reloadProduct()
        }
    }

    fun decrementQuantity() {
        changeQuantity(-1)
    }

    fun incrementQuantity() {
        changeQuantity(1)
    }

    fun setProductId(productId: Int) {
        this.productId = productId
        loadProduct(productId)
    }

    fun isLoggedIn(): Boolean = userRepository.isSignedIn()

    /**
     * Only Success is applied. Loading and Failure are ignored, and neither lastAction nor
     * selectedProduct changes here.
     */
    fun onCartLoaded(cartResult: LoadResult<PreorderCartData>) {
        if (cartResult is LoadResult.Success) {
            val data = cartResult.data.handleProductsDates()
            store.reduce(
                PreorderCartUpdate.NewCart(
                    data.toPreorderCartLocalData(
                        isInBookmarksCheck = { isBookmarkedInCart(it) },
                        isInSubscriptionsCheck = { isSubscribedInCart(it) }
                    )
                )
            )
        }
    }

    /**
     * Reprices selectedProduct at the quantity shown in the cart, without the coupon. For example,
     * cart quantity 3 sends a copy with quantity 3. With no selectedProduct, updateProduct posts
     * Back.
     */
    fun syncProductQuantity() {
        val mainState = state.value.cartResult
        val product = if (mainState is LoadResult.Success) {
            selectedProduct?.copy(
                quantity = mainState.data.product.quantity ?: 1
            )
        } else selectedProduct
        updateProduct(product, false)
    }

    fun removeFromPreorder(cart: PreorderCart) {
        cart.productState.entity.setAnalyticListFields("preorderRegistration", "")
        runFavouriteOperation(productStatesManager.removeBookmark(cart.productState), false)
    }

    /**
     * Before any load has run this does nothing, because lastAction starts as an empty lambda.
     */
    fun repeatLastAction() = lastAction()

    fun reloadProduct() {
        val mainState = state.value.cartResult
        // With a product already chosen, the cart's own product is repriced, keeping its quantity
        // and any coupon. Before a cart exists, selectedProduct is used instead.
        if (selectedProduct == null) loadProduct() else updateProduct(
            if (mainState is LoadResult.Success) {
                mainState.data.product
            } else selectedProduct
        )
    }
}
