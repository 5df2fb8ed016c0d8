/*
 * Holds an order recipient's name and phone for JSON and Parcelable use. fullName defaults to
 * null, but phone must always be passed.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderRecipient(
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "phone") val phone: String?
) : Parcelable {

    /**
     * Nullable id and type pair, read from its own JSON object.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class DelayedAvailiblePaymentType(
        @Json(name = "id") val id: Int?,
        @Json(name = "type") val type: String?
    ) : Parcelable {

    }

}
