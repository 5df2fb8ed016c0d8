package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys are snake_case here, and orderId is Int while PayWithQuasaViaRequest uses Long.
 */
@JsonClass(generateAdapter = true)
data class PaymentCheckoutRequest(
    @Json(name = "order_id")
    val orderId: Int,

    @Json(name = "payment_id")
    val paymentId: Int

)
