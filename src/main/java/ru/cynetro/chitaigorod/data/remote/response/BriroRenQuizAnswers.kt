/*
 * Holds one quiz answer. Its id is a required Int, while type and text may hold null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenQuizAnswers(
    @Json(name = "id")
    val id: Int,
    @Json(name = "type")
    val type: String?,
    @Json(name = "text")
    val text: String?
)
