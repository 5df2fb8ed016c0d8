/*
 * Maps JSON banner type strings to constants; books-series, hyphenated in JSON, becomes
 * BOOK_SERIES.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class PromoBannerType {
    @Json(name = "promotions")
    PROMOTIONS,
    @Json(name = "article")
    ARTICLE,
    @Json(name = "books-series")
    BOOK_SERIES,
    @Json(name = "collections")
    COLLECTIONS
}
