/*
 * Carries an optional price range as min and max, both defaulting to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestFiltersPrice(
    @Json(name = "min")
    val min: Int? = null,
    @Json(name = "max")
    val max: Int? = null,
)
