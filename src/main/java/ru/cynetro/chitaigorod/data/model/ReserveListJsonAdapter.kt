/*
 * Reads and writes ReserveList JSON with the keys items and total_pages. The array goes to a
 * List<Reserve> adapter and the count to an Int adapter, both taken from Moshi once at
 * construction. fromJson loops over the object, skips unknown keys and fails if either key is
 * absent or null. toJson always writes both keys in the same order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReserveListJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveList>() {

    /**
     * Indexes 0 and 1 here are the values that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "total_pages")

    private val listOfReserveAdapter: JsonAdapter<List<Reserve>> =
        moshi.adapter<List<Reserve>>(
            Types.newParameterizedType(
                List::class.java,
                Reserve::class.java
            ), emptySet(), "items"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "totalPages"
    )

    override fun toString(): String {
        // 21 characters of prefix, 11 of class name and 1 bracket give the exact length of 33.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ReserveList").append(')')
        }
    }

    override fun fromJson(`reader`: JsonReader): ReserveList {
        var items: List<Reserve>? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfReserveAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "items",
                    "items", reader
                )
                1 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPages",
                    "total_pages", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // an extra field such as a nested object does not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required: {"items": []} alone fails on totalPages, while an empty
        // items array is accepted.
        return ReserveList(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            totalPages = totalPages ?: throw Util.missingProperty(
                "totalPages",
                "total_pages", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReserveList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfReserveAdapter.toJson(writer, value_.items)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
