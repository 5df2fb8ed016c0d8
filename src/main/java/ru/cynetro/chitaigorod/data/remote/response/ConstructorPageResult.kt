/*
 * Top-level response body holding nullable lists of pages and included blocks.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageResult(
  @Json(name = "data") val data: List<ConstructorPage>?,
  @Json(name = "included") val included: List<ConstructorPageBlock>?
)
