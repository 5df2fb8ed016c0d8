/*
 * Wraps a certificate response whose fields sit under data.attributes, exposes number and pin
 * directly, and bases identity on those two values alone. Moshi decodes it through generated
 * adapters, and Parcelize lets it be passed between Android components.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.model.DateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class GiftCertificateResult(
    @Json(name = "data") val data: CertificateDetail
) : Parcelable {

    companion object {
        /**
         * Shared constant with no balance, date or image and isExpired set to false; equality
         * looks only at its number and pin.
         */
        val EMPTY =
            GiftCertificateResult(
                CertificateDetail(
                    CertificateDetail.CertificateDetailAttributes(
                        balance = null,
                        expiredAt = null,
                        image = null,
                        isExpired = false,
                        number = "",
                        pin = "",
                    )
                )
            )
    }

    /**
     * Null when the response had no attributes object.
     */
    val number: String?
        get() = data.attributes?.number

    val pin: String?
        get() = data.attributes?.pin

    // Two results are the same certificate when number and pin match.
    override fun equals(other: Any?): Boolean =
        other is GiftCertificateResult && other.number == number && other.pin == pin

    /**
     * Matches equals by hashing only number and pin; when attributes is null both are null, null
     * hashes to 0, and the result is 0.
     */
    override fun hashCode(): Int = 31 * number.hashCode() + pin.hashCode()

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class CertificateDetail(
        @Json(name = "attributes") val attributes: CertificateDetailAttributes?
    ) : Parcelable {

        @JsonClass(generateAdapter = true)
        @Parcelize
        data class CertificateDetailAttributes(
            @Json(name = "balance") val balance: String?,
            @Json(name = "expiredAt") val expiredAt: DateTime?,
            @Json(name = "image") val image: String?,
            @Json(name = "isExpired") val isExpired: Boolean?,
            @Json(name = "number") val number: String,
            @Json(name = "pin") val pin: String
        ) : Parcelable
    }
}
