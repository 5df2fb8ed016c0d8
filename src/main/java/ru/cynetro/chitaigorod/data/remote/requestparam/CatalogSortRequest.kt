/*
 * Holds a required integer section id, sent under the JSON key "root_section_id".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogSortRequest(
    @Json(name = "root_section_id") val rootSectionCode: Int,
)
