/*
 * Carries the optional list of choices for one filter, under JSON key list.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogDataFilterChoices(@Json(name = "list") val list: List<CatalogDataFilterChoicesItem>?)
