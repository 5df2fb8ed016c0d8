/*
 * Request body with a nullable index, a required basket_preorder flag, and a preorder product id
 * and quantity that default to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckIndexRequest(
    @Json(name = "index") val index: String?,
    @Json(name = "basket_preorder") val basketPreorder: Boolean,
    @Json(name = "preorder_product_id") val productId: Int? = null,
    @Json(name = "preorder_quantity") val count: Int? = null
)
