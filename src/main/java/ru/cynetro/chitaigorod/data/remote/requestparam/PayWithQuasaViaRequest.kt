/*
 * Request body with an order ID and a nested payment object; Moshi serializes it through its
 * generated adapter, using each @Json name as the JSON key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayWithQuasaViaRequest(
    @Json(name= "orderId")
    val orderId: Long,
    @Json(name= "payment")
    val payment: Payment
) {

    companion object {
        const val NEW_CARD_TYPE = "cryptogram"
        const val SAVED_CARD_TYPE = "bankCard"
    }

    /**
     * Only type is required; value, saveCard and id default to null when left out.
     */
    data class Payment(
        @Json(name = "type")
        val type: String,

        @Json(name = "value")
        val value: String? = null,

        @Json(name = "saveCard")
        val saveCard: Boolean? = null,

        @Json(name = "id")
        val id: String? = null
    )

}
