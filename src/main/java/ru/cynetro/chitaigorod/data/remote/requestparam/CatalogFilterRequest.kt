/*
 * Carries the catalog filter parameters as nullable fields, each mapped by @Json to a snake_case
 * wire key: the classes property uses the JSON key "class", and rootSectionCode uses
 * "root_section_id".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogFilterRequest(
    @Json(name = "available") val available: Int?,
    @Json(name = "class") val classes: List<Int>?,
    @Json(name = "exam") val exam: List<Int>?,
    @Json(name = "order") val order: String?,
    @Json(name = "page") val page: Int?,
    @Json(name = "products_group_id") val productsGroupId: Int?,
    @Json(name = "root_section_id") val rootSectionCode: Int?,
    @Json(name = "sort") val sort: String?,
    @Json(name = "type") val type: List<Int>?
) {
    companion object {
        /**
         * Instance with every field null, serving as a base from which copy() can set only the
         * wanted filters.
         */
        val EMPTY = CatalogFilterRequest(
            available = null,
            classes = null,
            exam = null,
            order = null,
            page = null,
            productsGroupId = null,
            rootSectionCode = null,
            sort = null,
            type = null,
        )
    }
}
