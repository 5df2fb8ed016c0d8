/*
 * Request body carrying only the required integer page number under "page".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollectionsRequest(@Json(name = "page") val page: Int)
