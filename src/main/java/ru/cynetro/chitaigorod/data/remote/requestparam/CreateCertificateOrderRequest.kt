package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of a gift certificate order: what is bought, how it is paid and whom it is sent to.
 */
@JsonClass(generateAdapter = true)
data class CreateCertificateOrderRequest(
    @Json(name = "certificateAttributes")
    val certificate: Certificate,
    @Json(name = "payment")
    val payment: Payment,
    @Json(name = "recipient")
    val recipient: Recipient
) {
    @JsonClass(generateAdapter = true)
    data class Certificate(
        @Json(name = "greetingText")
        val message: String,
        @Json(name = "occasion")
        val reason: String,
        @Json(name = "quantity")
        val count: Int,
        @Json(name = "value")
        val value: Int
    )

    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "system")
        val system: String
    )

    @JsonClass(generateAdapter = true)
    data class Recipient(
        @Json(name = "email")
        val email: String
    )
}
