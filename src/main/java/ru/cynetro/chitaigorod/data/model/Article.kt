/*
 * An article summary read from JSON. List diffing treats two articles as the same item when their
 * codes match, and their contents as the same only when all four fields are equal.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "code") val code: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "annotation") val annotation: String?
) : Similarable<Article> {

    override fun areItemsTheSame(other: Article): Boolean {
        // Two articles whose codes are both null count as the same item.
        return this.code == other.code
    }

    override fun areContentsTheSame(other: Article): Boolean {
        return this == other
    }
}
