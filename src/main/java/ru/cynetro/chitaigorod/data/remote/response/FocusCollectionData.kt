/*
 * Holds one focus collection page: an optional name, an optional product list and an optional page
 * count read from "total_pages".
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Product

@JsonClass(generateAdapter = true)
data class FocusCollectionData(
    @Json(name = "name") val name: String?,
    @Json(name = "items") val items: List<Product>?,
    @Json(name = "total_pages") val totalPages: Int?,
)
