/*
 * Holds the article fields id, title, annotation, image and url, all nullable, each read from a
 * JSON key of the same name.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailDomain (

    @Json(name = "id")
    val id: Int?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "annotation")
    val annotation: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "url")
    val url: String?
)
