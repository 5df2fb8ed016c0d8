/*
 * Reads and writes a header object holding an optional "text" and a nested "font". The font is
 * parsed and written by the Moshi adapter for ConstructorPageBackgroundHeaderFont, so one header
 * passes down through the font and colour adapters in turn.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageBackgroundHeader>() {

    private val options = JsonReader.Options.of("text", "font")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")

    private val nullableConstructorPageBackgroundHeaderFontAdapter =
        moshi.adapter<ConstructorPageBackgroundHeaderFont?>(
            ConstructorPageBackgroundHeaderFont::class.java,
            emptySet(),
            "font"
        )

    /**
     * Capacity 53 is 21 for the prefix, 31 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ConstructorPageBackgroundHeader").append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageBackgroundHeader {
        reader.beginObject()
        var text: String? = null
        var font: ConstructorPageBackgroundHeaderFont? = null

        while (reader.hasNext()) {
            // Index 0 is "text" and 1 is "font", matching options. Unknown keys are skipped, so
            // extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> font = nullableConstructorPageBackgroundHeaderFontAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageBackgroundHeader(text, font)
    }

    /**
     * Fields are written in the fixed order text then font, whatever order they arrived in when
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackgroundHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("font")
        nullableConstructorPageBackgroundHeaderFontAdapter.toJson(writer, value_.font)
        writer.endObject()
    }
}
