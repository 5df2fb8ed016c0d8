/*
 * Optional text and image values for a product item. Each property is null when its JSON key is
 * missing.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductItemOverriddenProperties(
    @Json(name = "name") val name: String?,
    @Json(name = "authors") val authors: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: String?
)
