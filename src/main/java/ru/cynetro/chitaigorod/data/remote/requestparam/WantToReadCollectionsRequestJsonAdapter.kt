/*
 * Moshi adapter that reads and writes WantToReadCollectionsRequest as a JSON object whose only
 * field is a required integer, page. fromJson matches each key against options by index and throws
 * if page is absent or null, and toJson writes the single page field.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WantToReadCollectionsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WantToReadCollectionsRequest>() {
    /**
     * The order of keys here sets the indices that selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("page")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "page")

    /**
     * A capacity of 50 is exactly the result's length: 20 + 1 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("WantToReadCollectionsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): WantToReadCollectionsRequest {
        var page: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for page throws here rather than being left to the missing-property
                // error below.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WantToReadCollectionsRequest(
            page = page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WantToReadCollectionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
