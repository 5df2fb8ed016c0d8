/*
 * Holds one order's details as parsed by Moshi from a JSON object whose snake_case keys are mapped
 * onto Kotlin properties. The three computed flags at the end read the payment and delayed-payment
 * fields to tell which payment method the order uses.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.PaymentType.PaymentTypeId

/**
 * Moshi generates the adapter. The JSON key "paid" fills payed. amountWithDeliveryPrice is the
 * only non-null property without a default, so the generated adapter rejects JSON where it is
 * missing or null. orderType and recipient default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class OrderDetail(
    @Json(name = "amount") val amount: Float?,
    @Json(name = "amount_with_delivery_price") val amountWithDeliveryPrice: String,
    @Json(name = "can_cancel") val canCancel: Boolean?,
    @Json(name = "delayed_payment_info") val delayedPaymentInfo: DelayedPaymentInfo?,
    @Json(name = "delivery_code") val deliveryCode: String?,
    @Json(name = "delivery_code_link") val deliveryCodeLink: String?,
    @Json(name = "delivery_date") val deliveryDate: String?,
    @Json(name = "delivery_description") val deliveryDescription: String?,
    @Json(name = "delivery_price") val deliveryPrice: String?,
    @Json(name = "delivery_type") val deliveryType: Int?,
    @Json(name = "email") val email: String?,
    @Json(name = "fio") val fio: String?,
    @Json(name = "full_address") val fullAddress: String?,
    @Json(name = "full_address_description") val fullAddressDescription: String?,
    @Json(name = "has_preorder") val hasPreorder: Boolean?,
    @Json(name = "id") val id: Int?,
    @Json(name = "items") val items: List<OrderProduct>?,
    @Json(name = "order_date") val orderDate: DateTime?,
    @Json(name = "paid") val payed: Boolean?,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "products_count") val productsCount: Int?,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "status") val status: OrderStatus?,
    @Json(name = "storage_date") val storageDate: DateTime?,
    @Json(name = "total_bonus_sum") val totalBonusSum: Int?, //общая сумма бонусов
    @Json(name = "certificate_paid") val certificatePaid: Int?, //оплачено электронным сертификатом
    @Json(name = "total_discount_sum") val totalDiscountSum: Int?, //скидка
    @Json(name = "total_sum_wo_discount") val totalSumWoDiscount: Int?, //полная стоимость
    @Json(name = "general_id") val generalId: Int?,
    @Json(name = "weight") val weight: String?,
    @Json(name = "working_time") val workingTime: String?,
    @Json(name = "payment_description") val paymentDescription: String?,
    @Json(name = "payment_change_description") val paymentChangeDescription: String?,
    @Json(name = "order_type") val orderType: String? = null,
    @Json(name = "recipient") val recipient: OrderRecipient? = null,
) {
    // Uses a null-safe call, so an order without a payment object is classified without throwing.
    val isCloudPayment: Boolean
        get() = payment?.paymentTypeId == PaymentTypeId.CLOUD_PAYMENTS_TYPE_ID

    // Both conditions must hold. If delayedPaymentInfo is null, the URL chain yields null and
    // isNullOrEmpty is true, so the flag is false. A cashless order whose paymentUrl is "" is also
    // not treated as online banking.
    val isOnlineBankingPayment: Boolean
        get() = payment?.paymentTypeId == PaymentTypeId.CASHLESS_PAY_TYPE_ID && !delayedPaymentInfo?.paymentUrl.isNullOrEmpty()

    // Matches the payment type alone, like isCloudPayment, with no URL check.
    val isSbpPayment: Boolean
        get() = payment?.paymentTypeId == PaymentTypeId.SBP_PAY_TYPE_ID
}
