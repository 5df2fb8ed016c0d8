/*
 * Renders the cart's coupon area as one lazy-list item, with a newbie coupon card on top and the
 * coupon entry section below it after a gap. All data comes from the CartState snapshot passed at
 * construction. User actions leave only through the three callbacks.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repository.NewbieCouponState
import app.ui.coupon.couponContent
import app.ui.coupon.CouponSection

class CartCheckoutItem(
    private val state: CartState,
    private val onCouponApply: () -> Unit,
    private val onCouponRemove: () -> Unit,
    private val onCouponCardRemove: () -> Unit,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no newbie coupon in state, the card gets NewbieCouponState.EMPTY instead of
            // null. Tapping its use button calls onCouponCardRemove, and the copy action is turned
            // off.
            couponContent(
                onCopyClicked = null,
                state = state.newbieCouponState ?: NewbieCouponState.EMPTY,
                onUseCouponClickListener = onCouponCardRemove
            )
            Spacer(modifier = Modifier.height(28.dp))
            // The coupon-removal progress flag drives the section's loading state.
            CouponSection(
                couponText = state.coupon,
                isApplied = state.hasCoupon,
                isLoading = state.isCouponRemovalInProgress,
                onAddCouponClickListener = onCouponApply,
                onRemoveCouponClickListener = onCouponRemove,
            )
        }
    }
}
