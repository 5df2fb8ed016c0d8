/*
 * Declares the row types of the cart list. Each type answers the two questions list diffing asks:
 * is this the same row, and has its content changed? Product rows are matched by product id. Any
 * two footers count as the same row.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.repository.NewbieCouponState
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CartInfo
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Similarable

sealed class CartListItem : Similarable<CartListItem> {

    data class CartFooter(
        val cart: Cart,
        val cartProducts: List<ProductStateful>,
        val cartInfo: CartInfo,
        val seldeNex: SeldeNex?,
        val isUserSignedIn: Boolean,
        val loyaltycardState: Int,
        val lockdownDescription: String?,
        val userId: Int? = null,
        val isCouponRemovalInProgress: Boolean,
        val newbieCouponState: NewbieCouponState?
    ) : CartListItem() {
        companion object {}

        /**
         * Only the cart and the coupon-removal flag are compared, so a change in another field
         * alone, such as the signed-in flag, is not seen as a content change. The cast throws if
         * the other row is not a CartFooter.
         */
        override fun areContentsTheSame(other: CartListItem): Boolean =
            cart == (other as CartFooter).cart && other.isCouponRemovalInProgress == isCouponRemovalInProgress

        /**
         * Every footer matches every other footer, so a list is expected to hold one footer.
         */
        override fun areItemsTheSame(other: CartListItem): Boolean {
            return other is CartFooter
        }
    }

    data class CartProduct(
        val product: ProductStateful,
        var state: CartProductState = CartProductState.IDLE,
        var isFavorite: Boolean = product.entity.inBookmarks ?: false
    ) : CartListItem() {
        companion object {}

        /**
         * Data-class equality compares product, state and isFavorite, so switching state between
         * LOADING and IDLE counts as a content change.
         */
        override fun areContentsTheSame(other: CartListItem): Boolean =
            this == other

        override fun areItemsTheSame(other: CartListItem): Boolean {
            return other is CartProduct && product.id == other.product.id
        }
    }

    enum class CartProductState {
        LOADING, IDLE
    }
}
