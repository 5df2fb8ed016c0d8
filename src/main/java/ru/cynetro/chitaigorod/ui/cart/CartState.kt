/*
 * Holds the cart screen's immutable state and derives display flags from it. The load result
 * drives getState, while the product list, footer and sign-in flag feed the coupon, bonus and
 * quantity checks. Because the footer is nullable, each check falls back to empty or false when it
 * is missing.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart
import app.extensions.orZero
import app.extensions.toDoubleOrZero
import app.repository.NewbieCouponState
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.User

data class CartState(
    val cartStateResult: LoadResult<List<CartListItem>> = LoadResult.Initial(),
    val cartProductItems: List<CartListItem.CartProduct> = emptyList(),
    val user: User = User.EMPTY,
    val isSignedIn: Boolean = false,
    val cartFooter: CartListItem.CartFooter? = null,
    val cartCache: Cart? = null,
    val listingProducts: List<HorizontalListInCart> = emptyList(),
    val isModifyListingItem: Boolean = false,
    val isTransparentLoading: Boolean = false,
    val needsCartReload: Boolean = false,
    val isCouponRemovalInProgress: Boolean = false,
    val newbieCouponState: NewbieCouponState? = NewbieCouponState.EMPTY,
    val shelfAnalyticsSentIndexes: List<Int> = emptyList(),
    val isBookAsGiftEnabled: Boolean = false,
    val isGiftWrapEnabled: Boolean = false
) {

    private val isCartProductItemsEmpty: Boolean
        get() = cartProductItems.isEmpty()

    val coupon: String
        get() = cartFooter?.cartInfo?.coupon ?: ""

    val hasCoupon: Boolean
        get() = cartFooter?.cartInfo?.isCouponAdded ?: false

    /**
     * Items stay hidden during a transparent reload, even when a successful result and products
     * are present.
     */
    val shouldShowCartItems: Boolean
        get() = cartProductItems.isNotEmpty() &&
            !isTransparentLoading &&
            cartStateResult.isSuccess()

    val hasListingProducts: Boolean
        get() = listingProducts.isNotEmpty()

    /**
     * The emptiness test reads cartProductItems rather than the list inside cartStateResult.
     * Success cases are checked before loading, and any other result falls through to isError.
     */
    fun getState(): ContentState {
        return when {
            cartStateResult.isSuccess() && !isCartProductItemsEmpty -> ContentState.isData
            cartStateResult.isSuccess() && isCartProductItemsEmpty -> ContentState.isEmptyList
            cartStateResult.isLoading() -> ContentState.isLoading
            cartStateResult.isFailure() -> ContentState.isError
            else -> ContentState.isError
        }
    }

    val canUseBonuses: Boolean
        get() {
            // Bonuses need a signed-in user and both values strictly positive. For example, a cost
            // with bonuses of 500 and a bonus payment of 0 gives false.
            if (!isSignedIn) return false
            val loyaltyCostAvailable = (cartFooter?.cart?.cartInfo?.costWithBonuses.orZero() > 0)
            val bonusPaymentAvailable = (cartFooter?.cart?.cartInfo?.bonusPayment.toDoubleOrZero()) > 0.0
            return loyaltyCostAvailable && bonusPaymentAvailable
        }

    val isQuantityOutOfRange: Boolean
        get() {
            // Signed-out users always count as out of range. Signed-in users are in range only
            // when the footer's loyalty card state is 1 or 2.
            return if (!isSignedIn) {
                true
            } else {
                val loyaltyCardState = cartFooter?.loyaltycardState
                loyaltyCardState == null || (loyaltyCardState !in 1..2)
            }
        }

    companion object {
        enum class ContentState {
            isLoading,
            isError,
            isEmptyList,
            isData
        }
    }
}
