/*
 * Request body serialized by Moshi, holding a nullable product_id and an optional all flag that
 * defaults to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkProductRequest(
    @Json(name = "product_id")
    val productId: Int?,
    @Json(name = "all")
    val all: Boolean? = null
)
