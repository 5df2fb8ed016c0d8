/*
 * Describes a category tree node whose children are nodes of the same type; every field may be
 * absent, with active defaulting to false and the rest to null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithChildren(
    @Json(name = "active") val active: Boolean? = false,
    @Json(name = "children") val children: List<CategoryWithChildren>? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "title") val title: String? = null,
) {
    companion object {
        /**
         * A fixed node with id -1, active set, and no slug or children.
         */
        val ALL_CATEGORIES_ROOT = CategoryWithChildren(
            active = true,
            id = -1,
            title = "Все категории"
        )
    }
}
