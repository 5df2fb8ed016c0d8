/*
 * Holds one page of FAQ sections together with the current and total page numbers.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqQuestionsPage(
    @Json(name = "total_page")
    val totalPage: Int,
    @Json(name = "current_page")
    val currentPage: Int,
    @Json(name = "data")
    val data: List<FaqQuestionSection>
)
