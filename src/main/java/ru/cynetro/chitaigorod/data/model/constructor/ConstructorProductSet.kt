/*
 * Holds one product set as read from JSON. Every property is nullable, so a missing or null key
 * leaves it null.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorProductSet(
    @Json(name = "externalId") val externalId: Int?,
    @Json(name = "loadStatus") val loadStatus: ProductSetLoadStatus?,
    @Json(name = "name") val name: String?,
    @Json(name = "productCount") val productCount: Int?,
    @Json(name = "sourceFile") val sourceFile: String?
)
