/*
 * Holds a single required url string, serialized under the JSON key "url".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogPathRequest(
    @Json(name = "url") val url: String
)
