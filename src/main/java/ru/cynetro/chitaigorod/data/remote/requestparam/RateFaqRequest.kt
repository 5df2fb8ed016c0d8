/*
 * Request body pairing an answer id with a vote, sent under JSON keys answer_id and vote.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateFaqRequest(
    @Json(name = "answer_id") val answerId: Int,
    @Json(name = "vote") val vote: Int
)
