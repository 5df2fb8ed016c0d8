/*
 * A pair of required name and sort strings. EMPTY makes both strings blank.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraSortType(
    @Json(name = "name") val name: String,
    @Json(name = "sort") val sort: String
) {
  companion object {
    val EMPTY = LibraSortType("", "")
  }
}
