/*
 * Reads and writes a font colour object with the optional keys "tone" and "opacity". Each value
 * goes to a nullable String or Int adapter taken once from the shared Moshi instance.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundHeaderFontColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageBackgroundHeaderFontColor>() {

    /**
     * The key order here fixes the indices that selectName returns in fromJson, so adding or
     * reordering keys means changing the when branches too.
     */
    private val options = JsonReader.Options.of("tone", "opacity")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "_tone")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "_opacity")

    /**
     * Capacity 62 is the exact length: 21 for the prefix, 40 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("ConstructorPageBackgroundHeaderFontColor").append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageBackgroundHeaderFontColor {
        reader.beginObject()
        var _tone: String? = null
        var _opacity: Int? = null

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. A repeated key overwrites the earlier value,
            // and a missing key leaves null.
            when (reader.selectName(options)) {
                0 -> _tone = nullableStringAdapter.fromJson(reader)
                1 -> _opacity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageBackgroundHeaderFontColor(_tone, _opacity)
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackgroundHeaderFontColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tone")
        nullableStringAdapter.toJson(writer, value_._tone)
        writer.name("opacity")
        nullableIntAdapter.toJson(writer, value_._opacity)
        writer.endObject()
    }
}
