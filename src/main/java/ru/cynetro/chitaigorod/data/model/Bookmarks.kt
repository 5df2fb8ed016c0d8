/*
 * Carries a nullable product list, title and total, read from the keys items, title and total.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bookmarks(
    @Json(name = "items") val products: List<Product>?,
    @Json(name = "title") val title: String?,
    @Json(name = "total") val total: Int?
)
