/*
 * Converts a metadata JSON object to LibraProductsResultMeta and back, with pagination as its only
 * member. Unlike the other adapters here, pagination is required: a JSON null fails at once, and a
 * missing key fails after the object is closed. Both failures are raised through Moshi's Util
 * helpers, which name the property.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProductsResultMeta

class LibraProductsResult_LibraProductsResultMetaJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductsResultMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    /**
     * This adapter is non-null, so a null value is rejected in fromJson below.
     */
    private val metaPaginationAdapter: JsonAdapter<MetaPagination> = moshi.adapter(MetaPagination::class.java, emptySet(), "pagination")

    override fun toString(): String = StringBuilder(65)
            .append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProductsResultMeta").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProductsResultMeta {
        var pagination: MetaPagination? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The null check runs as the value is read, so the error points at the reader's
                // position inside the object.
                0 -> pagination = metaPaginationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; if no pagination key was seen, missingProperty is thrown
        // instead of building the object.
        return LibraProductsResultMeta(
                pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProductsResultMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        // pagination is never null here, because the property type of LibraProductsResultMeta
        // makes that impossible.
        metaPaginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
