/*
 * Kinds of article block. UNKNOWN has no @Json name, so Moshi matches it by its constant name.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class ArticleBlockType(val type: String) {
    @Json(name = "good") GOOD("good"),
    @Json(name = "text") TEXT("text"),
    @Json(name = "quote") QUOTE("quote"),
    @Json(name = "img") IMAGE("img"),
    UNKNOWN("unknown")
}
