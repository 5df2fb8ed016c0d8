/*
 * Push payload whose five string fields are all optional and default to null, so any subset of
 * them may appear in JSON.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushStruct(
  @Json(name = "type")
  val type: String? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "body")
  val body: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "id")
  val id: String? = null
)
