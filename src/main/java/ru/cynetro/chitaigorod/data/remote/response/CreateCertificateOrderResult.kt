/*
 * Describes the certificate order the server returns after it is created: a top-level order with
 * id, status and url, plus nested payment, recipient, certificate attributes and customer objects.
 * Every property is nullable, so a response that leaves out any field still decodes, with null in
 * that place.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "certificateOrder")
data class CreateCertificateOrderResult(
    @Json(name = "id")
    val id: String?,
    @Json(name = "payment")
    val payment: CertificatePayment?,
    @Json(name = "recipient")
    val recipient: CertificateOrderRecipient?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "certificateAttributes")
    val certificateAttributes: CertificateAttributes?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "customer")
    val customer: CertificateCustomer?
) {
    /**
     * amount and timeLeftToPay are read as integers, so a fractional JSON number in either field
     * fails to decode rather than being rounded.
     */
    @JsonClass(generateAdapter = true)
    data class CertificatePayment(
        @Json(name = "amount")
        val amount: Int?,
        @Json(name = "system")
        val system: String?,
        @Json(name = "timeLeftToPay")
        val timeLeftToPay: Int?,
        @Json(name = "transactionId")
        val transactionId: String?
    )

    @JsonClass(generateAdapter = true)
    data class CertificateOrderRecipient(
        @Json(name = "email")
        val email: String?
    )

    /**
     * quantity is read as an integer but value as a string, and the adapter for this class reads
     * each field by its own type.
     */
    @JsonClass(generateAdapter = true)
    data class CertificateAttributes(
        @Json(name = "quantity")
        val quantity: Int?,
        @Json(name = "greetingText")
        val greetingText: String?,
        @Json(name = "occasion")
        val occasion: String?,
        @Json(name = "value")
        val value: String?
    )

    @JsonClass(generateAdapter = true)
    data class CertificateCustomer(
        @Json(name = "email")
        val email: String?,
        @Json(name = "id")
        val id: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "phone")
        val phone: String?
    )
}
