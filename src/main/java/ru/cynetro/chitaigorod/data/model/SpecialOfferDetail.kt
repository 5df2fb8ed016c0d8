/*
 * Holds the full detail of one special offer as read from JSON. Beyond the fields in SpecialOffer,
 * it adds content, a structured description, legal conditions, a page number and a product set id,
 * all nullable.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialOfferDetail(
    @Json(name = "content") val content: SpecialContent?,
    @Json(name = "description") val description: SpecialOfferDescription?,
    @Json(name = "end_date") val endDate: DateTime?,
    @Json(name = "id") val id: Int?,
    @Json(name = "image") val image: String?,
    @Json(name = "law_conditions") val lawConditions: String?,
    @Json(name = "page") val page: Int?,
    @Json(name = "place") val place: List<SpecialOfferType>?,
    @Json(name = "start_date") val startDate: DateTime?,
    @Json(name = "title") val title: String?,
    @Json(name = "productIdSetId") val productIdSetId: String?
)
