/*
 * Describes one selectable item within a filter category by id and name.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDataFiltersCategoryItem(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
