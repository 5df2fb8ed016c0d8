/*
 * Maps the JSON strings app and browser to the two banner targets.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class PromoBannerTarget {
    @Json(name = "app") APP,
    @Json(name = "browser") BROWSER
}
