/*
 * A typed article block. backgroundColor is a body property, so the data-class equals, copy and
 * toString ignore it.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleBlock(
    @Json(name = "type") val type: ArticleBlockType,
    @Json(name = "data") val data: Any
) {
    var backgroundColor: Int? = null
}
