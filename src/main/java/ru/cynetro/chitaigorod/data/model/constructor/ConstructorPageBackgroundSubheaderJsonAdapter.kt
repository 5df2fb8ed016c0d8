/*
 * Converts a subheader object holding a "text" string and a nested "font" object to
 * ConstructorPageBackgroundSubheader and back. The font value is handed to whatever adapter Moshi
 * supplies for ConstructorPageBackgroundSubheaderFont, so that adapter decides how the inner keys
 * are read. Reading and writing follow the same pattern: a name table drives reads, and writes
 * list both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundSubheaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageBackgroundSubheader>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "font")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableConstructorPageBackgroundSubheaderFontAdapter:
            JsonAdapter<ConstructorPageBackgroundSubheaderFont?> =
        moshi.adapter(
            ConstructorPageBackgroundSubheaderFont::class.java,
            emptySet(), "font"
        )

    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("ConstructorPageBackgroundSubheader")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageBackgroundSubheader {
        reader.beginObject()
        var text: String? = null
        var font: ConstructorPageBackgroundSubheaderFont? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> font = nullableConstructorPageBackgroundSubheaderFontAdapter.
                fromJson(reader)
            }
        }
        reader.endObject()
        return ConstructorPageBackgroundSubheader(
            text = text,
            font = font
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackgroundSubheader?) {
        // A null object is rejected rather than written as JSON null. Null fields inside a
        // non-null value still go through their own adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("font")
        nullableConstructorPageBackgroundSubheaderFontAdapter.toJson(writer, value_.font)
        writer.endObject()
    }
}
