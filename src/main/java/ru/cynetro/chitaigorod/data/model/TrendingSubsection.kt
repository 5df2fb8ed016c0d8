/*
 * Pairs a title with a product list; the JSON key "title" fills the property name.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrendingSubsection(
    @Json(name = "title") val name: String?,
    @Json(name = "items") val items: List<Product>?
)
