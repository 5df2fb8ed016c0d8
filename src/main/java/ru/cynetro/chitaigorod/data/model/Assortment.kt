/*
 * Holds one page of a product assortment section decoded from JSON; every field is nullable, so
 * absent members decode to null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Assortment(
    // Идентификатор раздела ассортимента
    @Json(name = "products_group_id")
    val productsGroupId: Int?,
    // Страница ассортимента
    @Json(name = "page")
    val page: Int?,
    @Json(name = "total_pages")
    val totalPages: Int?,
    @Json(name = "total")
    val total: Int?,
    // Список товаров ассортимента
    @Json(name = "items")
    val items: List<Product>?
) {
    /**
     * A null items list counts as empty, so this is false for null, zero or one product.
     */
    fun hasAtLeastTwoItems() = items.orEmpty().size > 1
}
