package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type Bookmarks and subscriptions short result.
 */
@JsonClass(generateAdapter = true)
data class BookmarksAndSubscriptionsShortResult(
    @Json(name = "amount") val amount: Int,
    @Json(name = "items") val items: List<Int>,
)
