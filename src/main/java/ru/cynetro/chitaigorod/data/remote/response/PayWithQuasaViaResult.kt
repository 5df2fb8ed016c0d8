package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "quasaViaTransaction")
data class PayWithQuasaViaResult(
    @Json(name = "id") val id: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "authentication3ds") val authentication3ds: Authentication3DS?,
    @Json(name = "externalId") val externalId: String?
) {
    data class Authentication3DS(
        @Json(name = "acsUrl") val acsUrl: String?,
        @Json(name = "paReq") val paReq: String?
    )

    fun toDomain(): PayWithQuasaViaResultDomain {
        /**
         * Any other status maps to its matching enum entry, for example "paid" to PAID. A null or
         * unrecognised status becomes UNKNOWN, and no 3DS data is attached.
         */
        if (status != PayWithQuasaViaResultDomain.PaymentStatus.WAITING_3DS.backendValue) {
            return PayWithQuasaViaResultDomain(
                status = PayWithQuasaViaResultDomain.PaymentStatus.values().firstOrNull { it.backendValue == status }
                    ?: PayWithQuasaViaResultDomain.PaymentStatus.UNKNOWN
            )
        }

        /**
         * For "waiting3ds", if id, acsUrl, paReq or externalId is null or empty, the result drops
         * to UNKNOWN, so callers never get a partial 3DS block.
         */
        if (id.isNullOrEmpty()
            || authentication3ds?.acsUrl.isNullOrEmpty()
            || authentication3ds?.paReq.isNullOrEmpty()
            || externalId.isNullOrEmpty()
        ) {
            return PayWithQuasaViaResultDomain(
                status = PayWithQuasaViaResultDomain.PaymentStatus.UNKNOWN
            )
        }

        return PayWithQuasaViaResultDomain(
            status = PayWithQuasaViaResultDomain.PaymentStatus.WAITING_3DS,
            authentication3ds = PayWithQuasaViaResultDomain.Authentication3DS(
                transactionId = externalId,
                acsUrl = authentication3ds?.acsUrl ?: "",
                paReq = authentication3ds?.paReq ?: ""
            )
        )
    }
}
