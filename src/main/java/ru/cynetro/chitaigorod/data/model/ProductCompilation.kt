/*
 * Holds a titled list of products read from JSON and is Parcelable, so it can be passed through an
 * Android Parcel. The nullable _items backs a non-null items view. It also backs getStatefulItems,
 * which pairs each product with bookmark and subscription flags from checks the caller supplies.
 * writeToParcel and Creator.createFromParcel share one field order, with an int flag written
 * before each nullable list, Boolean or Int.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
class ProductCompilation(
    @param:Json(name = "items")
    val _items: List<Product>?,
    @param:Json(name = "title")
    val title: String?,
    @param:Json(name = "code")
    val code: String?,
    @param:Json(name = "expandable")
    val expandable: Boolean?,
    @param:Json(name = "libra_id")
    val libraId: Int?,
) : Parcelable {
    /**
     * Null items read as an empty list, so callers never need a null check.
     */
    val items: List<Product>
        get() = _items.orEmpty()

    fun getStatefulItems(
        isInBookmarksCheck: (productId: Int) -> Boolean,
        isInSubscriptionsCheck: (productId: Int) -> Boolean,
    ): List<ProductStateful> {
        // Each check is called once per product with that product's id; a null _items gives an
        // empty list rather than null.
        return _items
            ?.map { product ->
                product.toStateful(
                    isInBookmarks = isInBookmarksCheck(product.id),
                    isInSubscription = isInSubscriptionsCheck(product.id),
                )
            }
            .orEmpty()
    }

    companion object {
        const val SIMILAR_PRODUCTS_CODE = "similar_products"
        const val VIEWED_PRODUCTS_CODE = "viewed_products"
        const val RECOMMENDS_FOR_USER_CODE = "recommend_for_user"

        /**
         * Both arrays reuse the code constants above, so changing a constant's value changes their
         * contents too.
         */
        val CODES_WITHOUT_MORE =
            arrayOf(
                "recommends",
                RECOMMENDS_FOR_USER_CODE,
                SIMILAR_PRODUCTS_CODE,
            )

        val CODES_CHIT_AI =
            arrayOf(
                RECOMMENDS_FOR_USER_CODE,
                SIMILAR_PRODUCTS_CODE,
            )

        @JvmField
        val CREATOR: Parcelable.Creator<ProductCompilation> = Creator()
    }

    class Creator : Parcelable.Creator<ProductCompilation> {
        override fun createFromParcel(parcel: Parcel): ProductCompilation {
            return ProductCompilation(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Product>(size).also { out ->
                        for (i in 0 until size) {
                            out.add(Product.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ProductCompilation?> = arrayOfNulls<ProductCompilation>(size)
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A list is written as flag 1, then its size, then each product in turn; a null list is a
        // single 0.
        when (_items) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                dest.writeInt(_items.size)
                for (item in _items) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
        // Parcel strings carry their own null marker, so no presence flag is written for title or
        // code.
        dest.writeString(title)
        dest.writeString(code)
        when (expandable) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                dest.writeInt(if (expandable) 1 else 0)
            }
        }
        when (libraId) {
            null -> dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                dest.writeInt(libraId)
            }
        }
    }

    override fun describeContents(): Int = 0
}
