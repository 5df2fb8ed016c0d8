/*
 * Describes a stock entry read from snake_case JSON keys. Only id is non-null; every other field
 * may be absent or null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stock(
    @Json(name = "id")
    val id: Int,

    @Json(name = "image")
    val image: String?,

    @Json(name = "target")
    val target: StockTarget?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "link")
    val link: String?,

    @Json(name = "promotion_name")
    val promotionName: String?
)
