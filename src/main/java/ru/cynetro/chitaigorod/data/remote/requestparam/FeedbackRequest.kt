/*
 * Request body for a feedback message. name, email and text are required. log, type and
 * section_name may be null, and when omitted they default to empty strings and to 32.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
        @Json(name = "name") val name: String,
        @Json(name = "email") val email: String,
        @Json(name = "text") val questionText: String,
        @Json(name = "log") val log: String? = "",
        @Json(name = "type") val type: Int? = FEEDBACK_OKP_TYPE_32,
        @Json(name = "section_name") val sectionName: String? = ""
) {
    companion object {
        const val FEEDBACK_OKP_TYPE_32 = 32
        const val FEEDBACK_ERROR_TYPE = 9998
        const val FEEDBACK_OKP_TYPE = 99
    }
}
