/*
 * Response model for one session entry: device, ip, location, a current flag, icon, latest,
 * appversion and browser. All are nullable and null by default, so any key may be absent from the
 * JSON.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveSession(
    @Json(name = "device") val device: String? = null,
    @Json(name = "ip") val ip: String? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "current") val current: Boolean? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "latest") val latest: String? = null,
    @Json(name = "appversion") val appversion: String? = null,
    @Json(name = "browser") val browser: String? = null,
)
