/*
 * Converts a rating JSON object with count, votes and reviews to ProductRating and back with
 * Moshi. count is read and written as a String, while votes and reviews are Ints. Names are
 * matched by index, unknown names are skipped, and absent fields stay null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProductAttributes

class LibraProductsResult_LibraProductAttributes_ProductRatingJsonAdapter(moshi: Moshi) :
    JsonAdapter<LibraProductAttributes.ProductRating>() {
    /**
     * The index order must match fromJson: 0 count, 1 votes, 2 reviews.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "votes", "reviews")

    /**
     * count uses the String adapter, so the JSON value must be a string; Moshi's String adapter
     * fails on an object or array value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "count")

    /**
     * votes and reviews share this boxed Int adapter, so a JSON null gives null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "votes")

    override fun toString(): String = StringBuilder(78)
            .append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductAttributes.ProductRating").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProductAttributes.ProductRating {
        var count: String? = null
        var votes: Int? = null
        var reviews: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys are accepted in any order; a duplicate key keeps its last value.
                0 -> count = nullableStringAdapter.fromJson(reader)
                1 -> votes = nullableIntAdapter.fromJson(reader)
                2 -> reviews = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"votes":3}, the result has votes 3 and count and reviews null.
        return LibraProductAttributes.ProductRating(
                count = count,
                votes = votes,
                reviews = reviews
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProductAttributes.ProductRating?) {
        // A null rating must be handled through nullSafe() by the caller.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableStringAdapter.toJson(writer, value_.count)
        writer.name("votes")
        nullableIntAdapter.toJson(writer, value_.votes)
        writer.name("reviews")
        nullableIntAdapter.toJson(writer, value_.reviews)
        writer.endObject()
    }
}
