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
}
