/*
 * Converts WantToReadCollection to and from JSON, mapping nine JSON keys onto its properties
 * through a name table. Every property is nullable, so reading never fails on a missing or null
 * key: an empty object {} yields an instance with all nine properties null. The begin and end
 * values go through whatever DateTime adapter the supplied Moshi resolves. Writing emits the same
 * nine keys in the table's order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WantToReadCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadCollection>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "market_name",
        "begin",
        "end",
        "order",
        "link",
        "description",
        "image_src"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One String adapter serves all six text properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This adapter is resolved once per instance, so the DateTime format depends on how the given
     * Moshi was built.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "begin")

    override fun toString(): String {
        // 42 is the exact length of the text: 21 characters of prefix, 20 of the class name and 1
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("WantToReadCollection").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WantToReadCollection {
        var id: Int? = null
        var name: String? = null
        var marketName: String? = null
        var begin: DateTime? = null
        var end: DateTime? = null
        var order: String? = null
        var link: String? = null
        var description: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> marketName = nullableStringAdapter.fromJson(reader)
                3 -> begin = nullableDateTimeAdapter.fromJson(reader)
                4 -> end = nullableDateTimeAdapter.fromJson(reader)
                5 -> order = nullableStringAdapter.fromJson(reader)
                6 -> link = nullableStringAdapter.fromJson(reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                // The JSON key image_src fills the image property; a key named image is not in the
                // table and would be skipped.
                8 -> image = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so the object is built from whatever was read, and a repeated key
        // keeps its last value.
        return WantToReadCollection(
            id = id,
            name = name,
            marketName = marketName,
            begin = begin,
            end = end,
            order = order,
            link = link,
            description = description,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("market_name")
        nullableStringAdapter.toJson(writer, value.marketName)
        writer.name("begin")
        nullableDateTimeAdapter.toJson(writer, value.begin)
        writer.name("end")
        nullableDateTimeAdapter.toJson(writer, value.end)
        writer.name("order")
        nullableStringAdapter.toJson(writer, value.order)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        // The value is written back under image_src, so a round trip keeps the key it was read
        // from.
        writer.name("image_src")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
