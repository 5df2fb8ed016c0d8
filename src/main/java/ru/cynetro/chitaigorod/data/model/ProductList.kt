/*
 * Holds one page of products with its page count and total, decoded from JSON and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order, and each nullable field is written as a 0/1 presence flag followed by its value.
 * isChitAi is outside the constructor, so it is set after construction and is not written to the
 * parcel, which means a restored copy has it false.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductList(
        @Json(name = "items") val items: List<Product>?,
        @Json(name = "total_pages") val totalPages: Int?,
        @Json(name = "total") val total: Int?
) : Parcelable {

    /**
     * False by default.
     */
    var isChitAi = false

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductList> = object : Parcelable.Creator<ProductList> {
            override fun createFromParcel(source: Parcel): ProductList {
                // Flag 0 gives null. Otherwise the next int is the count: for example, flag 1 and
                // count 2 are followed by two Products read in sequence.
                val items: ArrayList<Product>? = if (source.readInt() == 0) null else ArrayList<Product>().also { list ->
                    repeat(source.readInt()) {
                        val product = Product.CREATOR.createFromParcel(source)
                        list.add(product)
                    }
                }
                val totalPages = if (source.readInt() == 0) null else source.readInt()
                val total = if (source.readInt() == 0) null else source.readInt()
                return ProductList(items, totalPages, total)
            }

            override fun newArray(size: Int): Array<ProductList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared instance with an empty list and zero pages and total.
         */
        val EMPTY = ProductList(listOf(), 0, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
        if (totalPages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalPages)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
    }
}
