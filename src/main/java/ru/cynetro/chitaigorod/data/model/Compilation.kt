/*
 * Moshi-parsed compilation record that treats two instances as the same item when their ids match
 * and as unchanged when all four fields match.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Compilation(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "description") val description: String?
) : Similarable<Compilation> {
    override fun areItemsTheSame(other: Compilation): Boolean {
        // Two compilations whose ids are both null count as the same item.
        return id == other.id
    }

    override fun areContentsTheSame(other: Compilation): Boolean {
        return this == other
    }
}
