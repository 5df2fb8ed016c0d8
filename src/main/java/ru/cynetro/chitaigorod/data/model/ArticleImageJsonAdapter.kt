/*
 * Maps ArticleImage to a JSON object whose keys differ from the property names: img holds image
 * and book_id holds bookId. One nullable String adapter from Moshi decodes and encodes both
 * values.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleImageJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleImage>() {

    /**
     * Index 0 is img and 1 is book_id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("img", "book_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "image")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ArticleImage").append(')') }

    override fun fromJson(reader: JsonReader): ArticleImage {
        var image: String? = null
        var bookId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than these two is skipped, and a missing key leaves its property null.
            when (reader.selectName(options)) {
                0 -> image = nullableStringAdapter.fromJson(reader)
                1 -> bookId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleImage(
                image = image,
                bookId = bookId
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleImage?) {
        // Null input throws, so nullSafe is needed to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON names written here must stay identical to options so that output reads back in.
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("book_id")
        nullableStringAdapter.toJson(writer, value.bookId)

        writer.endObject()
    }
}
