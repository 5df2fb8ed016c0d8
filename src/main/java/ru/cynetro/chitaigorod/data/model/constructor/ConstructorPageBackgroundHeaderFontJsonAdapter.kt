/*
 * Reads and writes a header font object with an optional nested "color" and "size". The color is
 * handed to the Moshi adapter for ConstructorPageBackgroundHeaderFontColor, so nested colour
 * parsing runs through that adapter's fromJson and toJson.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundHeaderFontJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageBackgroundHeaderFont>() {

    /**
     * The key order fixes the selectName indices: "color" is 0 and "size" is 1, matching the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("color", "size")

    private val nullableConstructorPageBackgroundHeaderFontColorAdapter =
        moshi.adapter<ConstructorPageBackgroundHeaderFontColor?>(
            ConstructorPageBackgroundHeaderFontColor::class.java,
            emptySet(),
            "color"
        )

    private val nullableFontSizeAdapter =
        moshi.adapter<FontSize?>(FontSize::class.java, emptySet(), "_size")

    /**
     * Capacity 57 is the 21-character prefix, the 35-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ConstructorPageBackgroundHeaderFont").append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageBackgroundHeaderFont {
        reader.beginObject()
        var color: ConstructorPageBackgroundHeaderFontColor? = null
        var _size: FontSize? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = nullableConstructorPageBackgroundHeaderFontColorAdapter.fromJson(reader)
                1 -> _size = nullableFontSizeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every value to have been consumed, and the skip branch makes sure of
        // that for unknown keys.
        reader.endObject()
        return ConstructorPageBackgroundHeaderFont(color, _size)
    }

    /**
     * Both keys are written in a fixed order. A null field goes through the nullable adapter's
     * null writing, which drops the name unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackgroundHeaderFont?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableConstructorPageBackgroundHeaderFontColorAdapter.toJson(writer, value_.color)
        writer.name("size")
        nullableFontSizeAdapter.toJson(writer, value_._size)
        writer.endObject()
    }
}
