/*
 * Carries a product's id, title, author, image and prices as a Parcelable. createFromParcel reads
 * values in exactly the order writeToParcel writes them. normalPriceNullable is preceded by a 0/1
 * presence flag, so adding or reordering a field means changing both methods together.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductMainInfo(
        val id: Int,
        val title: String?,
        val author: String?,
        val image: String?,
        val normalPriceNullable: Float?,
        val discountPrice: Float,
        val priorityPrice: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMainInfo> = object : Parcelable.Creator<ProductMainInfo> {
            override fun createFromParcel(source: Parcel): ProductMainInfo {
                // Kotlin evaluates arguments left to right, which keeps these reads in parcel
                // order.
                return ProductMainInfo(source.readInt(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readFloat(), source.readFloat(), source.readInt())
            }

            override fun newArray(size: Int): Array<ProductMainInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Placeholder with id 0, no text fields, no normal price and zero prices.
         */
        val EMPTY = ProductMainInfo(0, null, null, null, null, 0f, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(author)
        dest.writeString(image)
        if (normalPriceNullable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(normalPriceNullable)
        }
        dest.writeFloat(discountPrice)
        dest.writeInt(priorityPrice)
    }
}
