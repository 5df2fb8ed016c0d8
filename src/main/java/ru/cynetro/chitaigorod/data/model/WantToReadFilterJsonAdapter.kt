/*
 * Converts WantToReadFilter to and from JSON using a table of four keys. Reading keeps each value
 * in a nullable local and builds the filter after the object closes. Only type is required, and it
 * is checked twice: once for an explicit null and once for absence. The type value and the nested
 * range go to the adapters the given Moshi resolves for their classes. Writing emits id, name,
 * type and range in that order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WantToReadFilterJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadFilter>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "type",
        "range"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val wantToReadFilterTypeAdapter: JsonAdapter<WantToReadFilterType> =
        moshi.adapter(WantToReadFilterType::class.java, emptySet(), "type")

    private val nullableWantToReadFilterRangeAdapter: JsonAdapter<WantToReadFilterRange?> =
        moshi.adapter(WantToReadFilterRange::class.java, emptySet(), "range")

    override fun toString(): String {
        // 38 is the exact text length: 21 characters of prefix, 16 of the class name and 1
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("WantToReadFilter").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WantToReadFilter {
        var id: Int? = null
        var name: String? = null
        var type: WantToReadFilterType? = null
        var range: WantToReadFilterRange? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // An input of "type": null fails here with an unexpected-null error.
                2 -> type =
                    (
                        wantToReadFilterTypeAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                        )
                3 -> range = nullableWantToReadFilterRangeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If the type key never appeared, reading fails here as a missing property; an absent id,
        // name or range just stays null.
        return WantToReadFilter(
            id = id,
            name = name,
            type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
            range = range
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadFilter?) {
        // Null is refused; wrap the adapter with nullSafe() to write a null filter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        wantToReadFilterTypeAdapter.toJson(writer, value.type)
        writer.name("range")
        nullableWantToReadFilterRangeAdapter.toJson(writer, value.range)
        writer.endObject()
    }
}
