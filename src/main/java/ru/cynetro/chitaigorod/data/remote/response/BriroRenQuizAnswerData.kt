/*
 * Holds a quiz answer reply, made up of an Int next value and a finish flag, both required.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenQuizAnswerData(
    @Json(name = "next")
    val next: Int,
    @Json(name = "finish")
    val finish: Boolean
)
