/*
 * Holds one promo banner read from JSON, mapping keys such as promotion_name onto fields; every
 * field is nullable and has no default value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardPromoBannersData(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "promotion_name")
    val promotionName: String?,
    @Json(name = "target")
    val target: PromoBannerTarget?,
    @Json(name = "type")
    val type: PromoBannerType?
)
