/*
 * Server error payload that is also an IOException, so it can travel along I/O error paths. All
 * three fields are nullable and parsed by Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
class ApiException(
    @Json(name = "error_detail") val errorDetail: ApiErrorDetail?,
    @Json(name = "warnings") val warnings: List<ApiErrorDetail?>?,
    @Json(name = "hash") val hash: String?
) : IOException()
