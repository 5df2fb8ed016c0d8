/*
 * Converts between JSON objects and BookSeriesDetail using Moshi's streaming reader and writer.
 * The constructor gets three delegate adapters from the given Moshi: one for strings, one for
 * boxed integers and one for lists of BookSeriesContent. fromJson and toJson send each property
 * through the matching delegate. fromJson fills local variables as names arrive and builds the
 * detail once the object closes, while toJson writes the same seven names back in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookSeriesDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSeriesDetail>() {
    /**
     * selectName returns a position in this list, so the order here must match the branches in
     * fromJson, where "url" is 4 and "total_volumes" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
        "annotation", "url", "total_volumes", "content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalVolumes")

    private val nullableListOfBookSeriesContentAdapter: JsonAdapter<List<BookSeriesContent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookSeriesContent::class.java),
        emptySet(), "content")

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 of class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BookSeriesDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): BookSeriesDetail {
        var _reader: JsonReader = reader
        var id: String? = null
        var title: String? = null
        var image: String? = null
        var annotation: String? = null
        var url: String? = null
        var totalVolumes: Int? = null
        var content: List<BookSeriesContent>? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, and a key absent from it
            // leaves that property null.
            when (_reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(_reader)
                1 -> title = nullableStringAdapter.fromJson(_reader)
                2 -> image = nullableStringAdapter.fromJson(_reader)
                3 -> annotation = nullableStringAdapter.fromJson(_reader)
                4 -> url = nullableStringAdapter.fromJson(_reader)
                5 -> totalVolumes = nullableIntAdapter.fromJson(_reader)
                6 -> content = nullableListOfBookSeriesContentAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // selectName left the unmatched name unread, so skipName consumes it, and
                    // skipValue then drops the whole value, nested objects and arrays included.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BookSeriesDetail(
            id = id,
            title = title,
            image = image,
            annotation = annotation,
            url = url,
            totalVolumes = totalVolumes,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSeriesDetail?) {
        // Writing null here throws, and wrapping the adapter with nullSafe() is what lets a null
        // detail be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer: JsonWriter = writer
        // Under the writer's default settings a null property is dropped along with its name, so
        // only non-null fields appear unless serializeNulls is on.
        _writer.beginObject()
        _writer.name("id")
        nullableStringAdapter.toJson(_writer, value.id)
        _writer.name("title")
        nullableStringAdapter.toJson(_writer, value.title)
        _writer.name("image")
        nullableStringAdapter.toJson(_writer, value.image)
        _writer.name("annotation")
        nullableStringAdapter.toJson(_writer, value.annotation)
        _writer.name("url")
        nullableStringAdapter.toJson(_writer, value.url)
        _writer.name("total_volumes")
        nullableIntAdapter.toJson(_writer, value.totalVolumes)
        _writer.name("content")
        nullableListOfBookSeriesContentAdapter.toJson(_writer, value.content)
        _writer.endObject()
    }
}
