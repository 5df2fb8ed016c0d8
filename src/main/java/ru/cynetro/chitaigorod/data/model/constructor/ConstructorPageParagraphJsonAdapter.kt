/*
 * Converts ConstructorPageParagraph to and from a JSON object whose only known key is text.
 * fromJson scans every key, keeps text and skips everything else, so an object with no text key
 * yields a paragraph whose text is null. toJson always writes the text key.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageParagraphJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageParagraph>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("ConstructorPageParagraph").append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageParagraph {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than text is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return ConstructorPageParagraph(text = text)
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageParagraph?) {
        // A null top-level value throws here; use nullSafe() to allow writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
