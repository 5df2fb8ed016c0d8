/*
 * Holds one FAQ section with its id, display name and list of questions.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Similarable

@JsonClass(generateAdapter = true)
data class FaqQuestionSection(
    @Json(name = "section_id")
    val sectionId: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "answers")
    val answers: List<FaqQuestion>
) : Similarable<FaqQuestionSection> {

    override fun areContentsTheSame(other: FaqQuestionSection) =
        this == other

    /**
     * Identity is sectionId alone, so a section whose name or answers changed is the same item
     * with different contents.
     */
    override fun areItemsTheSame(other: FaqQuestionSection) =
        sectionId == other.sectionId
}
