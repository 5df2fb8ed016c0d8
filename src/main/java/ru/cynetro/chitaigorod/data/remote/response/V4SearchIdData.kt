/*
 * Holds the products of a search-by-id response; a missing products key yields null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Product

@JsonClass(generateAdapter = true)
data class V4SearchIdData(
    @Json(name = "products") val products: List<Product>? = null
)
