/*
 * Holds one catalog section read from JSON, comparing sections by id for identity and by all four
 * fields for content.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Класс, представляющий сущность секции каталога.
 */
@JsonClass(generateAdapter = true)
data class CatalogSection(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "root_section_id")
    val rootSectionId: Int?
) : Similarable<CatalogSection> {

    override fun areContentsTheSame(other: CatalogSection): Boolean {
        return this == other
    }

    override fun areItemsTheSame(other: CatalogSection): Boolean {
        // Two sections whose ids are both null count as the same item.
        return id == other.id
    }
}
