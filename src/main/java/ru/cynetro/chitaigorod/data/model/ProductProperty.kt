/*
 * Describes one product property decoded from JSON: a name, a value, links, a type string and a
 * nested list of Filter entries, each of which is itself Parcelable. Parcelling writes the five
 * strings in declaration order, then the filters list as a 0/1 presence flag, a count and each
 * Filter. The CREATOR reads them back in that same order.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductProperty(
        @Json(name = "name") val name: String?,
        @Json(name = "link") val link: String?,
        @Json(name = "value") val value: String?,
        @Json(name = "internal_value") val internalValue: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "filters") val filters: List<Filter>?
) : Parcelable {

    /**
     * Lists known values for the type string. The type field keeps the raw string, and nothing in
     * this file converts between it and the enum.
     */
    enum class Type(val backendValue: String) {
        LIBRA("libra"),
        CONTENT("content"),
        DISABLED("disabled")
    }

    @JsonClass(generateAdapter = true)
    data class Filter(
            @Json(name = "value") val title: String?,
            @Json(name = "link") val link: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
                override fun createFromParcel(source: Parcel): Filter {
                    // Reads title and then link, the order in which writeToParcel writes them.
                    return Filter(source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<Filter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(link)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductProperty> = object : Parcelable.Creator<ProductProperty> {
            override fun createFromParcel(source: Parcel): ProductProperty {
                // The last argument restores filters. Flag 0 gives null; otherwise the next int is
                // the number of Filters to read, so an empty list comes back as flag 1 with count
                // 0.
                return ProductProperty(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else ArrayList<Filter>().also {
                    repeat(source.readInt()) { _ ->
                        it.add(Filter.CREATOR.createFromParcel(source))
                    }
                })
            }

            override fun newArray(size: Int): Array<ProductProperty?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(link)
        dest.writeString(value)
        dest.writeString(internalValue)
        dest.writeString(type)
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            filters.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
