/*
 * Optional lower and upper price bounds under "from" and "to"; either may be omitted.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollectionFiltersPrice(@Json(name = "from") val from: Int? = null,
                                            @Json(name = "to") val to: Int? = null)
