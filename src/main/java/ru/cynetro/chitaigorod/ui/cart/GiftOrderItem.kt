/*
 * Renders the gift-order checkbox row with a divider below it. Tapping the row opens the gift
 * bottom sheet with the current gift and wrap flags. Toggling the box updates the view model
 * instead. Both paths record the same button analytics event.
 */
package ru.cynetro.chitaigorod.ui.cart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.coupon.CheckboxRow
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class GiftOrderItem(
    private val state: CartState,
    private val fragment: CartFragment
) {
    @Composable
    fun LazyItemScope.renderContent() {
        // Row taps and checkbox changes are separate callbacks. A row tap changes no state and
        // only navigates, passing the flags exactly as they are in this snapshot.
        CheckboxRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            checked = state.isBookAsGiftEnabled,
            onClick = {
                fragment.trackButtonClick(R.string.button_analytics_item_1, "gift_order_setting")
                fragment.navigate(
                    CartFragmentDirections.toBookAsGiftBottomSheet(
                        state.isBookAsGiftEnabled,
                        state.isGiftWrapEnabled
                    )
                )
            },
            onCheckedChanged = {
                CartFragment.getCartViewModelOf(fragment).updateGiftWrap(it, false)
                if(it){
                    // Only checking the box opens the confirm screen, passing true. Unchecking
                    // keeps the user on the cart.
                    fragment.navigate(CartFragmentDirections.toConfirmFragment(it))
                }
                fragment.trackButtonClick(R.string.button_analytics_item_1, "gift_order_setting")
                fragment.appAnalyticsManager.trackChecked(it)
            }
        )
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}
