/*
 * Wraps the cart API calls in RxJava singles and mirrors the results into a CartTracker cache.
 * Each mutating call (amount update, coupon change, removal or addition) goes through
 * executeRequest from BaseRepository, and flatMapCart then discards the result and calls loadCart.
 * loadCart sends the stored gift-wrap flag, saves the returned cart and resets the gift params
 * when the cart is empty. The product count and gift params are exposed as Flowables read directly
 * from the tracker.
 */
package app.repository

import analytics2.AppAnalyticsManager
import app.productstate.BookAsGiftParams
import app.productstate.CartTracker
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest

class CartRepository(
    private val apiService: ChitaiGorodApiService,
    private val cartStorage: CartTracker,
    private val appAnalyticsManager: AppAnalyticsManager,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Ignores the upstream value and chains a full reload, so every mutation yields the server's
     * current cart. An upstream error skips the reload and passes through unchanged.
     */
    private fun <T> Single<T>.flatMapCart(): Single<Cart> = flatMap { refreshCartOnError() }

    // Any failure while reloading the cart is reported as CartFailedException
    private fun refreshCartOnError(): Single<Cart> =
        loadCart().onErrorResumeNext { mapToCartFailure(it) }

    /**
     * Throws instead of returning inside onErrorResumeNext's function, so RxJava delivers the new
     * exception as the stream's error and the original throwable is not attached.
     */
    private fun mapToCartFailure(throwable: Throwable): Single<Cart> {
        throw CartFailedException()
    }


    fun getCartProductsCount(): Flowable<Int> = cartStorage.observeCount()

    fun getGiftParams(): Flowable<BookAsGiftParams> = cartStorage.observeGiftParams()


    /**
     * The gift-wrap flag comes from the stored gift params and is false when none are stored.
     * saveCartFromResponse is handed to executeRequest, while the empty-cart check is chained
     * after it.
     */
    fun loadCart(): Single<Cart> =
        executeRequest(
            apiService.getCart(cartStorage.getGiftParams()?.isGiftWrap ?: false),
            doOnSuccess = ::saveCartFromResponse
        ).doOnSuccess(::resetGiftParamsIfEmpty)

    private fun saveCartFromResponse(cart: Cart) {
        cartStorage.setCart(cart)
    }

    private fun resetGiftParamsIfEmpty(cart: Cart) {
        // Relies on setGiftParams writing storage eagerly when the params differ. The Single it
        // returns is never subscribed here, so no second reload runs.
        if (cart.productsEntity.isEmpty()) setGiftParams(BookAsGiftParams(false, false))
    }

    fun getCachedCart() = cartStorage.getCart()

    /**
     * Always requests without gift wrap, then throws that response away and reloads through
     * loadCart, which uses the stored flag.
     */
    fun getCart(): Single<Cart> = executeRequest(apiService.getCart(false)).flatMapCart()

    /**
     * Compares by equals. On a change, storage is written at call time and the reload runs on
     * subscribe. Unchanged params return the cached cart, read at call time, with no network call.
     */
    fun setGiftParams(bookAsGiftParams: BookAsGiftParams): Single<Cart> = if (cartStorage.getGiftParams() != bookAsGiftParams) {
        cartStorage.setGiftParams(bookAsGiftParams)
        Single.just(Unit).flatMapCart()
    } else Single.just(cartStorage.getCart())

    fun updateProductAmount(product: Product, amount: Int): Single<Cart> =
        executeRequest(setProductAmountInCart(product, amount))
            .flatMapCart()

    fun removeCoupon(): Single<Cart> =
        executeRequest(apiService.removeCoupon())
            .flatMapCart()

    fun removeProduct(product: Product): Single<Cart> =
        removeProductFromCart(product)
            .flatMapCart()

    /**
     * merge runs all removals and toList waits for every one. Any failure propagates and skips the
     * reload. An empty list still produces a list and reloads.
     */
    fun removeProducts(products: List<Product>): Single<Cart> =
        Single.merge(products.map(::removeProductSingle))
            .toList()
            .flatMapCart()

    /**
     * Each product is set to its own quantity, or 1 without one, concurrently through merge, then
     * the cart is reloaded as in removeProducts.
     */
    fun addProducts(products: List<Product>): Single<Cart> =
        Single.merge(products.map { setProductAmountAndStore(it, it.quantity ?: 1) })
            .toList()
            .flatMapCart()

    private fun removeProductSingle(product: Product): Single<Boolean> = removeProductFromCart(product)

    private fun removeProductFromCart(product: Product): Single<Boolean> =
        executeRequest(apiService.removeProductFromCart(ApiParamsRequest(RemoveProductRequest(product.id))))

    /**
     * On success the tracker stores the product object as passed. The amount is not written into
     * it.
     */
    fun setProductAmountAndStore(product: Product, amount: Int) =
        executeRequest(setProductAmountInCart(product, amount), doOnSuccess = {
            if (it) {
                cartStorage.addOrReplaceProduct(product)
            }
        })

    private fun setProductAmountInCart(product: Product, amount: Int) = executeRequest(
        apiService.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(product.id, amount))).map(::ensureSuccess)
    )

    /**
     * Turns a false API result into an error, so callers never receive a false success value.
     */
    private fun ensureSuccess(value: Boolean): Boolean {
        if (!value) throw Exception("ERROR_SOMETHING_WENT_WRONG")
        return value
    }

    fun applyCoupon(coupon: String) =
        executeRequest(apiService.applyCoupon(ApiParamsRequest(ApplyCouponRequest(coupon))))
            .flatMapCart()

    /**
     * Local only: resets the cached cart and gift params without any API call.
     */
    fun clearCart() {
        cartStorage.setCart(Cart.EMPTY)
        cartStorage.setGiftParams(BookAsGiftParams(false, false))
    }

}
