/*
 * Describes one dashboard block from the server: optional block and title strings and a list of
 * actions. Each action carries display data and an ActionsType that Moshi maps from its "type"
 * string.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardBlock(
        @Json(name = "actions")
        val actions: List<DashboardAction>?,
        @Json(name = "block")
        val block: String?,
        @Json(name = "title")
        val title: String?
) {
    @JsonClass(generateAdapter = true)
    data class DashboardAction(
            @Json(name = "background")
            val background: String?,
            @Json(name = "deep_link")
            val deeplink: String?,
            @Json(name = "filters")
            val filters: String?,
            @Json(name = "description")
            val description: String?,
            @Json(name = "id")
            val id: Int?,
            @Json(name = "image")
            val image: String?,
            @Json(name = "title")
            val title: String?,
            @Json(name = "type")
            val type: ActionsType?
    )

    enum class ActionsType(val type: String) {
        @Json(name = "view") VIEW("view"),
        @Json(name = "rate") RATE("rate"),
        @Json(name = "bottomBanner") BOTTOM_BANNER("bottomBanner"),
        @Json(name = "card") CARD("card"),
        UNKNOWN("unknown")
    }
}
