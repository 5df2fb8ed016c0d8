/*
 * Turns a cart load result into the rows of the cart list: one product row per product, then at
 * most one footer row. mapCartResult handles the load state and the newbie coupon, then hands the
 * cart to buildItems. buildItems reads bookmark and subscription flags, the card, and user data
 * from the three injected stores. Both methods change their inputs: the coupon state may be marked
 * applied, and it is stored on the cart.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.repository.NewbieCouponState
import app.repository.UserRepository
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.Cart
import app.productstate.SeldeNexStore
import app.productstate.BookmarkState

class CartItemsMapper(
    private val seldeNexStorage: SeldeNexStore,
    private val userRepository: UserRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) {

    /**
     * Failure keeps its throwable. Loading and Initial both become Loading, so callers never get
     * Initial back.
     */
    fun mapCartResult(cartResult: LoadResult<Cart>, isCouponRemovalInProgress: Boolean, newbieCouponState: NewbieCouponState?): LoadResult<List<CartListItem>> {
        return when (cartResult) {
            is LoadResult.Success -> {
                val cart = cartResult.data

                // Mark the newbie coupon as applied once the cart's coupon matches its code
                if (newbieCouponState != null && !newbieCouponState.getApplied() && cart.cartInfo?.coupon == newbieCouponState.getCode()) {
                    newbieCouponState.setApplied(true)
                }

                // This must run before buildItems, because the footer reads the coupon back from
                // cart.newbiewCoupon.
                cart.newbiewCoupon = newbieCouponState
                val newItems = buildItems(cart, isCouponRemovalInProgress)
                LoadResult.Success(newItems)
            }
            is LoadResult.Failure -> LoadResult.Failure(cartResult.throwable)
            is LoadResult.Loading, is LoadResult.Initial -> LoadResult.Loading()
        }
    }

    fun buildItems(cart: Cart, isCouponRemovalInProgress: Boolean): List<CartListItem> {
        val result: MutableList<CartListItem> = mutableListOf()

        // Each product id is converted with toInt before its bookmark and subscription flags are
        // looked up.
        val products = cart.getProducts({ bookmarksAndSubscriptionsStorage.isInBookmarks(it.toInt()) }, { bookmarksAndSubscriptionsStorage.isInSubscriptions(it.toInt()) })
        result.addAll(products.map { CartListItem.CartProduct(it) })

        // The footer needs at least one product and a non-null cartInfo, so an empty cart gives an
        // empty list.
        if (products.isNotEmpty()) {
            cart.cartInfo?.let { cartInfo ->
                result.add(
                    CartListItem.CartFooter(
                        cart,
                        cart.getProducts({ bookmarksAndSubscriptionsStorage.isInBookmarks(it.toInt()) }, { bookmarksAndSubscriptionsStorage.isInSubscriptions(it.toInt()) }),
                        cartInfo,
                        seldeNexStorage.getCard(),
                        userRepository.isSignedIn(),
                        userRepository.getCachedVersion(),
                        cartInfo.lockdowninfo,
                        isCouponRemovalInProgress = isCouponRemovalInProgress,
                        newbieCouponState = cart.newbiewCoupon
                    )
                )
            }
        }

        return result
    }
}
