/*
 * Maps a JSON object with data, page and total_pages to a list of BriroRenCheck items and two
 * required ints.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenQuizHistoryData(
    @Json(name = "data")
    val data: List<BriroRenCheck>,
    @Json(name = "page")
    val page: Int,
    @Json(name = "total_pages")
    val totalPages: Int
)
