/*
 * Carries one optional bookmark count read from the "amount" key.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarksShortData(
        @Json(name = "amount") val amount: Int?,
)
