package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pairs an image string with a book id, read from the keys img and book_id.
 */
@JsonClass(generateAdapter = true)
data class ArticleImage (

    @Json(name = "img")
    val image: String?,

    @Json(name = "book_id")
    val bookId: String?
)
