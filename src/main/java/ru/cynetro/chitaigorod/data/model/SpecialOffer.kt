/*
 * Holds one special offer parsed from JSON, with every field nullable. It implements Similarable,
 * so two offers compare by id for identity and by full data-class equality for contents.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialOffer(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "start_date") val startDate: DateTime?,
    @Json(name = "end_date") val endDate: DateTime?,
    @Json(name = "place") val place: List<SpecialOfferType>?

) : Similarable<SpecialOffer> {

    /**
     * Two offers whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(other: SpecialOffer) = id == other.id

    override fun areContentsTheSame(other: SpecialOffer) = this == other

}
