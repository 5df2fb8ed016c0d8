/*
 * Models a JSON:API resource of type productRetailPrice whose price totals arrive as nullable
 * strings, not numbers.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "productRetailPrice")
data class ProductRetailPriceData(
    @Json(name = "id")
    val id: String?,
    @Json(name = "totalPrice")
    val totalPrice: TotalPrice?
) {
    /**
     * Nested object read from the totalPrice key.
     */
    @JsonClass(generateAdapter = true)
    data class TotalPrice(
        @Json(name = "discounted")
        val discounted: String?,
        @Json(name = "retail")
        val retail: String?,
    )
}
