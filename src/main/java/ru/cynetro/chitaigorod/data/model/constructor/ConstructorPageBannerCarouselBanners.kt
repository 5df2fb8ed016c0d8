package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One carousel banner: two image strings, visibility bounds kept as raw strings and an optional
 * link. All of them are nullable, and ConstructorPageBannerCarouselBannersJsonAdapter serialises
 * the type.
 */
@JsonClass(generateAdapter = true)
data class ConstructorPageBannerCarouselBanners(
    @Json(name = "imageDesktop")val imageDesktop:String?,
    @Json(name = "imageAdaptive")val imageAdaptive:String?,
    @Json(name = "visibleFrom")val visibleFrom:String?,
    @Json(name = "visibleTo")val visibleTo:String?,
    @Json(name = "link")val link:ConstructorPageItemLink?,
)
