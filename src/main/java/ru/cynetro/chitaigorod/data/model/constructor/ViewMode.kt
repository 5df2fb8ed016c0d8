/*
 * Two view modes, each with a value string equal to its JSON name.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ViewMode(val value: String) {
    @Json(name = "all") ALL("all"),
    @Json(name = "randomWithLimit") RANDOM_WITH_LIMIT("randomWithLimit")

}
