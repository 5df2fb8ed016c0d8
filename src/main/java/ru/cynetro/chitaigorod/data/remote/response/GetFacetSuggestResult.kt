/*
 * Models a facet suggestion response as a required data list whose items each carry a non-null id
 * and an attributes object with a non-null title; Moshi maps each level through its matching
 * adapter class.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFacetSuggestResult(
  @Json(name = "data")
  val data: List<GetFacetSuggestDataItem>
) {

  @JsonClass(generateAdapter = true)
  data class GetFacetSuggestDataItem(
    @Json(name = "attributes")
    val attributes: GetFacetSuggestDataAttribute,
    @Json(name = "id")
    val id: String
  ) {

    @JsonClass(generateAdapter = true)
    data class GetFacetSuggestDataAttribute(
      @Json(name = "title")
      val title: String
    )
  }
}
