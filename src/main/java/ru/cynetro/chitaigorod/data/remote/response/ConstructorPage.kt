package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Constructor page data
 */
@JsonClass(generateAdapter = true)
data class ConstructorPage(
    @Json(name = "attributes") val attributes: ConstructorPageAttributes?,
    @Json(name = "id") val id: String?,
    @Json(name = "relationships") val relationships: ConstructorPageRelationships?,
    @Json(name = "type") val type: String?
)
