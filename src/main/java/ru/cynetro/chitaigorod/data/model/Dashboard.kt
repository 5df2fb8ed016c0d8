/*
 * Moshi-parsed home-screen payload in which every section is nullable, plus an extension that
 * pairs each product with bookmark and subscription flags from a BookmarkState. The flag declared
 * in the class body is not part of equals or copy.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.productstate.BookmarkState

@JsonClass(generateAdapter = true)
data class Dashboard(
    @Json(name = "my_orders") val myOrders: List<Order>?,
    @Json(name = "stocks") val stocks: List<Stock>?,
    @Json(name = "nova") val newReleases: List<Product>?,
    @Json(name = "books_series") val booksSeries: List<BookSeries>?,
    @Json(name = "articles") val articles: List<Article>?,
    @Json(name = "compilations") val compilations: List<Compilation>?,
    @Json(name = "popular") val trending: List<Product>?,
    @Json(name = "promo_products") val promoProducts: DashboardNamedCollection?,
    @Json(name = "stocks_promo") val stocksPromo: List<Product>?,
    @Json(name = "recomend") val recommended: DashboardNamedCollection?,
    @Json(name = "skorovprodage") val comingSoon: List<Product>?,
    @Json(name = "recommend_for_user") val recommendForUser: List<Product>?,
    @Json(name = "circle_buttons") val shortcuts: List<Shortcut>?,
    @Json(name = "exclusive") val exclusive: List<Product>?,
    @Json(name = "banner") val banner: DashboardBanner?
) {
    /**
     * Starts as false on every new instance, including ones made by copy().
     */
    var isNotificationSuccess = false
}

/**
 * The result keeps the input order and size, and each product costs two lookups keyed by its id.
 */
fun List<Product>.obtainMappedToStatefulProducts(bookmarksAndSubscriptionsStorage: BookmarkState): List<ProductStateful> {
    return map { product ->
        val isFavourite = bookmarksAndSubscriptionsStorage.isInBookmarks(product.id)
        val isSubscribed = bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
        return@map product.toStateful(isFavourite, isSubscribed)
    }
}
