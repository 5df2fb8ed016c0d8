/*
 * Describes a collection read from JSON and lets list code compare two instances either by
 * identity or by full content.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollection(
    @Json(name = "id")
        val id: Int?,
    @Json(name = "name")
        val name: String?,
    @Json(name = "market_name")
        val marketName: String?,
    @Json(name = "begin")
        val begin: DateTime?,
    @Json(name = "end")
        val end: DateTime?,
    @Json(name = "order")
        val order: String?,
    @Json(name = "link")
        val link: String?,
    @Json(name = "description")
        val description: String?,
    @Json(name = "image_src")
        val image: String?
) : Similarable<WantToReadCollection> {
  /**
   * Data class equality compares all nine constructor fields.
   */
  override fun areContentsTheSame(other: WantToReadCollection): Boolean = this == other

  /**
   * Matches on id alone, so two entries with null ids count as the same item.
   */
  override fun areItemsTheSame(other: WantToReadCollection): Boolean = id == other.id
}
