/*
 * Wraps the product list that JSON sends under the "items" key; the list may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Product

@JsonClass(generateAdapter = true)
data class SubscriptionsData(
    @Json(name = "items")
    val products: List<Product>?,
)
