/*
 * Describes a want-to-read filter and defines when two filters count as the same item and as
 * having equal content.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadFilter(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "type") val type: WantToReadFilterType,
    @Json(name = "range") val range: WantToReadFilterRange?
) : Similarable<WantToReadFilter> {

    override fun areContentsTheSame(other: WantToReadFilter): Boolean {
        return this == other
    }

    override fun areItemsTheSame(other: WantToReadFilter): Boolean {
        // Identity falls back to name when either id is null. For example, {id=null, name="A"} and
        // {id=5, name="A"} match, and two filters with id 3 match even if their names differ.
        return if (id == null || other.id == null) name == other.name
        else id == other.id
    }

    /**
     * This value depends only on range: a filter with a range gets 0, and one without gets 1,
     * whatever its id, name or type.
     */
    val priority: Int
        get() = when {
            range != null -> FIRST_PRIORITY
            else -> SECOND_PRIORITY
        }

    companion object {
        private const val FIRST_PRIORITY = 0
        private const val SECOND_PRIORITY = 1
    }
}
