/*
 * Maps a Cart to and from a JSON object with the keys precalc, products and newbiewCoupon.
 * cartInfo and the product list go through the Cart constructor, while newbiewCoupon is assigned
 * on the built object. Every value may be null, and an absent key reads as null, except
 * newbiewCoupon, which keeps Cart's own value when its key is missing.
 */
package ru.cynetro.chitaigorod.data.model

import app.repository.NewbieCouponState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class CartJsonAdapter(moshi: Moshi) : JsonAdapter<Cart>() {

    /**
     * The order here must match the indices 0 to 2 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "precalc",
        "products",
        "newbiewCoupon",
    )

    private val nullableCartInfoAdapter: JsonAdapter<CartInfo?> =
        moshi.adapter(CartInfo::class.java, emptySet(), "cartInfo")

    /**
     * Built from a parameterized List<Product> type, so each element is read by the Product
     * adapter that this Moshi instance supplies.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "_products")

    private val nullableNewbieCouponStateAdapter: JsonAdapter<NewbieCouponState?> =
        moshi.adapter(NewbieCouponState::class.java, emptySet(), "newbiewCoupon")

    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Cart").append(')').toString()

    override fun fromJson(reader: JsonReader): Cart  {
        var cartInfo: CartInfo? = null
        var newbiewCoupon: NewbieCouponState? = null
        // Separates an absent key, which keeps Cart's own value for newbiewCoupon, from a JSON
        // null, which overwrites it.
        var newbiewCoupon_set = false
        var _products: List<Product>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The nested precalc object is parsed by whatever adapter the Moshi instance
                // supplies for CartInfo, so that adapter's null and missing-key rules apply inside
                // it.
                0 -> cartInfo = nullableCartInfoAdapter.fromJson(reader)
                1 -> _products = nullableListOfProductAdapter.fromJson(reader)
                2 -> {
                    newbiewCoupon = nullableNewbieCouponStateAdapter.fromJson(reader)
                    newbiewCoupon_set = true
                }

            }
        }
        reader.endObject()
        val cart = Cart(cartInfo, _products)
        if (newbiewCoupon_set) {
            cart.newbiewCoupon = newbiewCoupon
        }
        return cart
    }

    override fun toJson(writer: JsonWriter, value_: Cart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("precalc")
        nullableCartInfoAdapter.toJson(writer, value_.cartInfo)
        writer.name("products")
        // Writes the _products property itself, the same one fromJson passes to the constructor.
        nullableListOfProductAdapter.toJson(writer, value_._products)
        writer.name("newbiewCoupon")
        nullableNewbieCouponStateAdapter.toJson(writer, value_.newbiewCoupon)
        writer.endObject()
    }
}
