package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type Bookmarks short result.
 */
@JsonClass(generateAdapter = true)
data class BookmarksShortResult(
        @Json(name = "amount") val amount: Int,
        @Json(name = "items") val items: List<Int>,
)
