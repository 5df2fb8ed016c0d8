/*
 * Maps BookmarksShortData to and from a JSON object with one optional "amount" key. fromJson reads
 * every key, keeps the last "amount" value and skips the rest. Because the field is nullable, no
 * check follows the loop: a missing key, a JSON null and an empty object all give amount = null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "REDUNDANT_NULLABLE")
class BookmarksShortDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BookmarksShortData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")


    /**
     * The boxed Integer type is requested so the adapter accepts JSON null instead of failing on
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amount")

    /**
     * Capacity 40 is 21 for the prefix, 18 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("BookmarksShortData").append(')')
        }

    override fun fromJson(reader: JsonReader): BookmarksShortData {
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookmarksShortData(
                amount = amount
                )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarksShortData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
