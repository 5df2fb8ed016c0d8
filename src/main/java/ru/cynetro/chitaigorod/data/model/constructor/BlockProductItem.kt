/*
 * Describes one product entry in a block: a product id, optional overridden properties and an
 * optional quote, all of them nullable.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockProductItem(
    @Json(name = "productId")
    val productId: Int?,
    @Json(name = "overriddenProperties")
    val overriddenProperties: ProductItemOverriddenProperties?,
    @Json(name = "quote")
    val quote: String?
)
