/*
 * Request body that pairs a pickup point id with the products and quantities to price. Each nested
 * item serializes as product_id and quantity.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRetailPriceRequest(
    @Json(name = "pickpoint_id") val pickpointId: Int,
    @Json(name = "products") val products: List<ProductIdAndQuantity>
) {
    @JsonClass(generateAdapter = true)
    data class ProductIdAndQuantity(
        @Json(name = "product_id") val productId: Int,
        @Json(name = "quantity") val quantity: Int
    )
}
