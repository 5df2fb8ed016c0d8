package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Специальный контент
 * @param items - список специальных товаров
 * @param page - страница пагинации
 * @param productsGroupId - id группы товаров
 * @param total - общее количество товаров
 * @param totalPages - общее количество страниц
 */
@JsonClass(generateAdapter = true)
data class SpecialContent(@Json(name = "items") val items: List<Product>?,
                          @Json(name = "page") val page: Int?,
                          @Json(name = "products_group_id") val productsGroupId: Int?,
                          @Json(name = "total") val total: Int?,
                          @Json(name = "total_pages") val totalPages: Int?) {


    fun hasAtLeastTwoItems(): Boolean {
        // Null items count as an empty list, so null, zero or one item gives false.
        return (items ?: listOf()).size > 1
    }
}
