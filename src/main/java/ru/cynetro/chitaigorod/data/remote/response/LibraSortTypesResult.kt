/*
 * Holds the list of LibraSortType entries read from the JSON key "data".
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraSortTypesResult(
    @Json(name = "data") val data: List<LibraSortType>
)
