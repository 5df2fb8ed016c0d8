/*
 * Holds a name and a sort value, with Similarable checks for list diffing.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveFilter(
    @Json(name = "name")
    val name: String,
    @Json(name = "sort")
    val sort: String
) : Similarable<ReserveFilter> {

    override fun areContentsTheSame(other: ReserveFilter) =
        this == other

    /**
     * Filters with equal sort values match even if their names differ.
     */
    override fun areItemsTheSame(other: ReserveFilter) =
        sort == other.sort
}
