package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import app.repository.NewbieCouponState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Cart(
    @Json(name = "precalc") val cartInfo: CartInfo?,
    @Json(name = "products") val _products: List<Product>?
) : Parcelable {
    @IgnoredOnParcel
    @Json(name = "newbiewCoupon")
    var newbiewCoupon: NewbieCouponState? = null

    /** The cart's products; none when the response has none. */
    val productsEntity: List<Product>
        get() = _products.orEmpty()

    /** The cart's products with their states, from the given bookmark and subscription lookups. */
    fun getProducts(isInBookmarks: (Int) -> Boolean?, isInSubscriptions: (Int) -> Boolean?): List<ProductStateful> =
        productsEntity.map { it.toStateful(isInBookmarks(it.id), isInSubscriptions(it.id)) }

    /** The weight of all the cart's products in grams (each product's quantity times its unit weight). */
    val totalWeightDouble: Double
        get() = productsEntity.sumOf { it.totalWeight }

    /** The total weight in whole grams; null when the response has no product list. */
    val totalWeightInt: Int?
        get() = _products?.let { totalWeightDouble.toInt() }

    companion object {
        /** A cart with no totals and no products. */
        val EMPTY = Cart(null, null)
    }
}
