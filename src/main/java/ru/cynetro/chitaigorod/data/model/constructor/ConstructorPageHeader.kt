/*
 * Holds a heading's text and its numeric level, and derives a size from the level.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageHeader(
    @Json(name = "text")
    val text: String?,
    @Json(name = "level")
    val level: Int?
) {
    /**
     * Levels 1, 2 and 3 give 28, 20 and 18. Any other level, including null or 4, gives 0.
     */
    val size: Int
        get() = when (level) {
            CONSTRUCTOR_PAGE_HEADER_LEVEL_ONE -> 28
            CONSTRUCTOR_PAGE_HEADER_LEVEL_TWO -> 20
            CONSTRUCTOR_PAGE_HEADER_LEVEL_THREE -> 18
            else -> 0
        }

    companion object {
        const val CONSTRUCTOR_PAGE_HEADER_LEVEL_ONE = 1
        const val CONSTRUCTOR_PAGE_HEADER_LEVEL_TWO = 2
        const val CONSTRUCTOR_PAGE_HEADER_LEVEL_THREE = 3
    }
}
