/*
 * Holds the required city id, sent under the JSON key city_id.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectCityRequest(
  @Json(name = "city_id")
  val cityId: String,
)
