/*
 * Request body holding an optional list of integer ids, defaulting to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V4SearchProductsByIdRequest(@Json(name = "ids") val ids: List<Int>? = null)
