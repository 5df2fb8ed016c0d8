/*
 * Maps user_quiz_id to quizId, alongside next; either may be null or missing from the JSON.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenUserQuizData(
    @Json(name = "user_quiz_id")
    val quizId: Int?,
    @Json(name = "next")
    val next: Int?
)
