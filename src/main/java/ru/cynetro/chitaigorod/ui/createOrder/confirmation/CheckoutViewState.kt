/*
 * Holds the immutable snapshot the checkout screen renders: loading mode, the delivery, payment,
 * contacts and cart sections, the checkout step and the gift flag. Delivery, contacts and payment
 * each report an error when their data carries a non-null error, and hasAnyError combines those
 * three.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import app.repository.CheckoutInteractor
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery

data class CheckoutViewState(
    val loadingState: LoadingState,
    val deliveryState: DeliveryState,
    val paymentState: PaymentState,
    val contactsState: ContactsState,
    val cartState: CartState,
    val orderStepState: CheckoutInteractor.CheckoutState,
    val isBookAsGift: Boolean,
) {

    enum class LoadingState {
        transparent,
        opaque,
        none
    }

    data class DeliveryState(
        val data: OrderDelivery? = null,
    ) {
        fun hasError(): Boolean = data?.error != null
    }

    data class PaymentState(
        val selectedType: PaymentType? = null,
        val orderPaymentData: OrderPaymentData? = null,
        val previousPaymentType: PaymentType? = null,
    ) {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy; a copied
         * PaymentState starts with it false.
         */
        var isSelectionPending = false

        fun hasError(): Boolean = orderPaymentData?.error != null
    }

    data class ContactsState(
        val data: OrderContacts? = null
    ) {
        fun hasError(): Boolean = data?.error != null
    }

    data class CartState(
        val isError: Boolean,
        val data: Cart,
        val cartProducts: List<ProductStateful>,
    )

    /**
     * A section with null data counts as error-free, and CartState.isError is not part of this
     * check.
     */
    fun hasAnyError(): Boolean = deliveryState.hasError() || paymentState.hasError() || contactsState.hasError()
}
