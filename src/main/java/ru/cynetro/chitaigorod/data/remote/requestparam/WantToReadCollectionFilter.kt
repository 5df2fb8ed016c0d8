/*
 * Request body that nests the want-to-read filters under one required "filters" key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollectionFilter(@Json(name = "filters") val filters: WantToReadCollectionFilters)
