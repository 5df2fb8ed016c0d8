/*
 * Maps one product record to Kotlin properties, using the key named in each @Json annotation, and
 * renames a few keys, such as "weight" to weightForOneUnit and "available_count" to
 * _availableCount. Every property is nullable except saleGood, which becomes false when
 * "sale_good" is absent. Quantity is the only var, so it can change after parsing.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStatus

@ResourceType(type = "product")
@JsonClass(generateAdapter = true)
data class ProductResource(
        @Json(name = "id")
        val id: Int?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "author")
        val author: String?,

        @Json(name = "description")
        val description: String?,

        @Json(name = "image")
        val image: String?,

        @Json(name = "normal_price")
        val normalPrice: Float?,

        @Json(name = "discount_price")
        val discountPrice: Float?,

        @Json(name = "status")
        val status: ProductStatus?,

        @Json(name = "weight")
        val weightForOneUnit: Float?,

        @Json(name = "coll_flags")
        val collFlags: Product.CollFlags?,

        @Json(name = "quantity")
        var quantity: Int?,

        @Json(name = "in_bookmarks")
        val inBookmarks: Boolean?,

        @Json(name = "available_count")
        val _availableCount: Int?,

        @Json(name = "publisher")
        val publisher: String?,

        @Json(name = "category_path")
        val categoryPath: List<String>?,
        @Json(name = "start_sale")
        val startSale: String?,

        @Json(name = "start_sale_desc")
        val startSaleDesc: String?,

        @Json(name = "sale_good")
        val saleGood: Boolean = false,

        @Json(name = "discount_percent")
        val discountPercent: Int?,

        @Json(name = "rating")
        val rating: Product.ProductRating?
) {
}
