/*
 * Want-to-read filters: an optional price range, a list of category ids and an integer "available"
 * value, each null when omitted.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollectionFilters(@Json(name = "price") val price: WantToReadCollectionFiltersPrice? = null,
                                        @Json(name = "categories") val categories: List<Int>? = null,
                                        @Json(name = "available") val available: Int? = null)
