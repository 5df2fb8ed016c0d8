package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Shop(
    @Json(name = "id") val id: Int?,
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "image") val image: String?,
    @Json(name = "city_name") val cityName: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "working_hours") val workingHours: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "coordinates") val coordinates: Coordinate?,
    @Json(name = "shop_cost_rule") val shopCostRule: String?,
    @Json(name = "payment_description") val paymentDescription: String?,
    @Json(name = "favorite_shop") val favoriteShop: Boolean?,
    @Json(name = "provider_pickpoint_id") val providerPickpointId: Int?
) : Parcelable {
    companion object {
        /** No shop chosen yet: no id and no fields. */
        val EMPTY = Shop(null, 0, null, null, null, null, null, null, null, null, null, null, null)
    }
}
