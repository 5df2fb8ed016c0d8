/*
 * Carries a named, ordered group of products from JSON; unlike name and order, products is
 * non-null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSeriesContent(
    @Json(name = "name") val name: String?,
    @Json(name = "order") val order: Int?,
    @Json(name = "products") val products: List<Product>
)
