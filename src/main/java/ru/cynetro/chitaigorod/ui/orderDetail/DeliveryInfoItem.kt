/*
 * Wraps an order's delivery and recipient details as a lazy-list item: Content forwards the fields
 * of the held OrderDetail, plus the fragment and the copy callback, to the fragment's static
 * delivery-info renderer.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.repository.CheckoutInteractor
import ru.cynetro.chitaigorod.data.model.OrderDetail

internal class DeliveryInfoItem(
    private val fragment: OrderDetailFragment,
    private val detail: OrderDetail,
    private val onCopy: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // The gift flag is true only when orderType equals the API value of the BOOK_AS_GIFT
        // checkout mode; a null orderType yields false.
        OrderDetailFragment.renderDeliveryInfoStatic(
            fragment = fragment,
            deliveryDescription = detail.deliveryDescription,
            deliveryCode = detail.deliveryCode,
            deliveryCodeLink = detail.deliveryCodeLink,
            fullAddress = detail.fullAddress,
            workingTime = detail.workingTime,
            pvzDescription = detail.fullAddressDescription,
            fio = detail.fio,
            email = detail.email,
            phone = detail.phone,
            recipient = detail.recipient,
            isGift = detail.orderType == CheckoutInteractor.OrderMode.BOOK_AS_GIFT.apiValue,
            onCopy = onCopy
        )
    }
}
