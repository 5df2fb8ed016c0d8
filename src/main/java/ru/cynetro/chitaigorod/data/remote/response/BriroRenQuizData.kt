/*
 * Models a quiz JSON object whose keys come from the @Json annotations. answers, current,
 * question_id, required, total and user_answers must be present and non-null, while text and type
 * may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenAnswerItemWithValue

@JsonClass(generateAdapter = true)
data class BriroRenQuizData(
    @Json(name = "answers")
    val answers: List<BriroRenQuizAnswers>,
    @Json(name = "current")
    val current: Int,
    @Json(name = "question_id")
    val questionId: String,
    @Json(name = "required")
    val required: Boolean,
    @Json(name = "text")
    val text: String?,
    @Json(name = "type")
    val type: Int?,
    @Json(name = "total")
    val total: Int,
    @Json(name = "user_answers")
    val userAnswers: List<BriroRenAnswerItemWithValue>
)
