package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * блок типа “Полка с товарами”
 */
@JsonClass(generateAdapter = true)
data class ConstructorPageShelfOfProductId(
    @Json(name = "header")
    val header: ConstructorPageItemHeader?,

    @Json(name = "productId")
    val productId: List<Int>?,

    @Json(name = "sort")
    val sort: ConstructorPageShelfOfProductIdSort?,

    @Json(name = "orderedProductId")
    val orderedProductId: List<Int>?
)
