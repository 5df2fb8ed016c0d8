/*
 * Reads and writes BookSeries as a JSON object with the keys id, title, image and description,
 * using Moshi's streaming API. Here "id" goes through the boxed integer adapter, so it is a
 * number, unlike the string id in BookSeriesDetail. The string and integer delegates are fetched
 * once from the given Moshi at construction and reused on every call, and three of the four
 * properties share the string delegate.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookSeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSeries>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
            "description")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Capacity 32 is 21 prefix characters, 10 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BookSeries").append(')')
    }

    override fun fromJson(reader: JsonReader): BookSeries {
        var _reader: JsonReader = reader
        var id: Int? = null
        var title: String? = null
        var image: String? = null
        var description: String? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // For {"title":"A","x":[1]} this yields title A after skipping x, with id, image and
            // description left null.
            when (_reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(_reader)
                1 -> title = nullableStringAdapter.fromJson(_reader)
                2 -> image = nullableStringAdapter.fromJson(_reader)
                3 -> description = nullableStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BookSeries(
                id = id,
                title = title,
                image = image,
                description = description
                )
    }

    /**
     * A null value throws, and nullSafe() is needed to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: BookSeries?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer: JsonWriter = writer
        _writer.beginObject()
        _writer.name("id")
        nullableIntAdapter.toJson(_writer, value.id)
        _writer.name("title")
        nullableStringAdapter.toJson(_writer, value.title)
        _writer.name("image")
        nullableStringAdapter.toJson(_writer, value.image)
        _writer.name("description")
        nullableStringAdapter.toJson(_writer, value.description)
        _writer.endObject()
    }
}
