/*
 * Request body naming one product to remove, plus a flag sent under the JSON key all.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveProductRequest(

    @Json(name = "product_id")
    val productId: Int?,

    @Json(name = "all")
    val all: Boolean? = false
)
