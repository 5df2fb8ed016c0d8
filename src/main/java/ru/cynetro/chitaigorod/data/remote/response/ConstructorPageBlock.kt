/*
 * One constructor page block: an id, a block type, and attributes of varying shape kept untyped.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBlock(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: ConstructorPageBlockType?,
    @Json(name = "attributes") val attributes: Any?
)
