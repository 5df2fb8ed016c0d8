/*
 * Holds one response page of bookmarks, split into available and not-available groups, with the
 * page number and the total page count.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Bookmarks

@JsonClass(generateAdapter = true)
data class BookmarksData(
    @Json(name = "available") val available: Bookmarks?,
    @Json(name = "not-available") val notAvailable: Bookmarks?,
    @Json(name = "page") val page: Int,
    @Json(name = "total_pages") val totalPages: Int,
)
