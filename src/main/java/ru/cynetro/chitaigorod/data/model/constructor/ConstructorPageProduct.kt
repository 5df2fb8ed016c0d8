/*
 * Product block settings: an optional view mode, an Int randomLimitQuantity and a list of
 * BlockProductItem entries, all nullable.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageProduct(
    @Json(name = "viewMode") val viewMode: ViewMode?,
    @Json(name = "randomLimitQuantity") val randomLimitQuantity: Int?,
    @Json(name = "items") val items: List<BlockProductItem>?,
)
