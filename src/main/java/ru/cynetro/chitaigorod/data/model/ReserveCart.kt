/*
 * Pairs a shop and a quantity with one product, which JSON supplies under "items".
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveCart(
    @Json(name = "shop")
    val shop: Shop,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "items")
    val item: ProductMainInfo,
)
