/*
 * Describes an order precalculation request with bonuses. Every top-level field is optional and
 * defaults to null, while each attached certificate must carry both a number and a pin.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecalculateOrderWithBonusesRequest(
    @Json(name = "basket_preorder")
    val basketPreorder: Boolean? = null,
    @Json(name = "product_id")
    val productId: Int? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "promo_code")
    val promoCode: String? = null,
    @Json(name = "certificates")
    val certificates: List<CertificateRequest>? = null,
    @Json(name = "gift_wrap")
    val isGiftWrap: Boolean? = null,
) {
    /**
     * Both fields are non-null, so its adapter rejects a certificate that lacks either one.
     */
    @JsonClass(generateAdapter = true)
    data class CertificateRequest(
        @Json(name = "number")
        val number: String,
        @Json(name = "pin")
        val pin: String
    )
}
