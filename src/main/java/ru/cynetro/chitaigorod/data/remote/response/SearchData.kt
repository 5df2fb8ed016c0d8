/*
 * Describes one page of search results: products, aggregations, counts, the current page and the
 * filter options. Every field is nullable, so absent keys become null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.cynetro.chitaigorod.data.model.Aggregation
import ru.cynetro.chitaigorod.data.model.Product

@JsonClass(generateAdapter = true)
data class SearchData(
    @Json(name = "products") val products: List<Product>?,
    @Json(name = "aggregations") val aggregations: List<Aggregation>?,
    @Json(name = "total") val total: Int?,
    @Json(name = "total_pages") val totalPages: Int?,
    @Json(name = "page") val page: Int?,
    @Json(name = "filters") val filters: SearchDataFilters?
)
