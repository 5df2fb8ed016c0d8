/*
 * Holds one nullable quote text, mapped from the JSON key text.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleQuote (

    @Json(name = "text")
    val text: String?
)
