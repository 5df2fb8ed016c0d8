/*
 * Describes a search filter parsed from JSON: a price range and optional categories, each holding
 * optional items.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilterData(
    @Json(name = "min_price") var minPrice: Int,
    @Json(name = "max_price") var maxPrice: Int,
    @Json(name = "categories") val categories: List<Category>?
) {
    /**
     * Declared outside the constructor, so it is set only after construction and is left out of
     * equals, hashCode and toString.
     */
    var query: String? = null

    data class Category(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String,
        @Json(name = "data") val data: List<Item>?,
    ) {
        data class Item(
            @Json(name = "id") val id: Int,
            @Json(name = "name") val name: String
        )
    }
}
