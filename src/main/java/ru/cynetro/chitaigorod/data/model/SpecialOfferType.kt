/*
 * Maps JSON "online" and "retail" to constants that also keep that string.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class SpecialOfferType(val type: String) {
    @Json(name = "online")
    ONLINE("online"),

    @Json(name = "retail")
    RETAIL("retail")
}
