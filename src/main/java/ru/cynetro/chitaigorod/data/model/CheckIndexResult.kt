/*
 * Delivery quote fields read from JSON under snake_case names, plus three mutable fields that are
 * set after construction and are dropped when the object is parceled.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CheckIndexResult(
    @Json(name = "delivery_price") val deliveryPrice: Double?,
    @Json(name = "delivery_fee") val deliveryFee: Double?,
    @Json(name = "delivery_total_price") val deliveryTotalPrice: Double?,
    @Json(name = "region_name") val regionName: String?,
    @Json(name = "place_name") val placeName: String?,
    @Json(name = "pack_name") val packName: String?,
    @Json(name = "fee_rule") val feeRule: String?
) : Parcelable {
    /**
     * These three are not constructor parameters, so equals, hashCode, copy and parceling ignore
     * them; a parceled copy gets them back as null.
     */
    @IgnoredOnParcel
    var indexStr: String? = null
    @IgnoredOnParcel
    var errorCode: String? = null
    @IgnoredOnParcel
    var errorMessage: String? = null

    companion object {
        /**
         * All seven constructor fields are set to null.
         */
        val EMPTY = CheckIndexResult(null, null, null, null, null, null, null)
    }
}
