/*
 * Carries one catalog response: sections, products, filters, counts, page and title, all nullable.
 * Two mutable properties sit outside the constructor.
 */
package ru.cynetro.chitaigorod.data.remote.response

import search.SearchResultState

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.cynetro.chitaigorod.data.model.CatalogSection
import ru.cynetro.chitaigorod.data.model.Product

@JsonClass(generateAdapter = true)
data class CatalogData(
        @Json(name = "sections") val sections: List<CatalogSection>?,
        @Json(name = "products") val products: List<Product>?,
        @Json(name = "filters") val filters: List<CatalogDataFilter>?,
        @Json(name = "total") val total: Int?,
        @Json(name = "total_pages") val totalPages: Int?,
        @Json(name = "page") val page: Int?,
        @Json(name = "title") val title: String?
){
    /**
     * Starts false and, as a body property, is not part of data-class equals, hashCode or
     * toString.
     */
    var isSearch: Boolean = false
    /**
     * Starts null, and copy() resets it to null because it is not a constructor parameter.
     */
    var searchResultState: SearchResultState? =null
}
