/*
 * Quiz answer request body in which answers may be null and section_id defaults to 1 when the JSON
 * omits it.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenQuizAnswerRequest(
    @Json(name = "question_id")
    val question: Int,
    @Json(name = "answers")
    val answerIds: List<BriroRenAnswerItemWithValue>?,
    @Json(name = "section_id")
    val sectionId: Int = 1
)
