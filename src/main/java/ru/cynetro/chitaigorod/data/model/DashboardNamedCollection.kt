/*
 * Pairs an optional name with a list of products.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardNamedCollection(
    @Json(name = "name") val name: String?,
    @Transient val defaultNameRes: Int? = null,
    @Json(name = "items") val items: List<Product>?
) {
    /**
     * Null items count as empty: items = null gives true, [] gives true, and [p] gives false.
     */
    fun isEmpty() = items?.isEmpty() ?: true
}
