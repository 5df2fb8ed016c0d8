package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a banner carousel block. With generateAdapter = true, Moshi uses
 * ConstructorPageBannerCarouselJsonAdapter, and every property is nullable, so absent keys stay
 * null.
 */
@JsonClass(generateAdapter = true)
data class ConstructorPageBannerCarousel(
    @Json(name = "header") val header:ConstructorPageItemHeader?,
    @Json(name = "delay") val delay:Int?,
    @Json(name = "navigationType")val navigationType:ConstructorPageBannerCarouselType?,
    @Json(name = "loop")val loop:Boolean?,
    @Json(name = "banners")val banners:List<ConstructorPageBannerCarouselBanners>?,
    )
