/*
 * Reads and writes a subheader font as a JSON object with "color" and "size" keys, converting it
 * to ConstructorPageBackgroundSubheaderFont and back. Both values go to adapters taken from the
 * Moshi instance once, at construction, and reused on every call. fromJson walks the object key by
 * key against a fixed name table, while toJson emits the two keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundSubheaderFontJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageBackgroundSubheaderFont>() {

    /**
     * Index order matters: selectName returns 0 for "color" and 1 for "size", and the when
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "size")

    private val nullableConstructorPageBackgroundHeaderFontColorAdapter:
            JsonAdapter<ConstructorPageBackgroundHeaderFontColor?> =
        moshi.adapter(
            ConstructorPageBackgroundHeaderFontColor::class.java,
            emptySet(), "color"
        )

    private val nullableFontSizeAdapter: JsonAdapter<FontSize?> =
        moshi.adapter(FontSize::class.java, emptySet(), "_size")

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("ConstructorPageBackgroundSubheaderFont")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageBackgroundSubheaderFont {
        reader.beginObject()
        var color: ConstructorPageBackgroundHeaderFontColor? = null
        var size: FontSize? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A missing key leaves
            // its local at null, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> color = nullableConstructorPageBackgroundHeaderFontColorAdapter.
                fromJson(reader)
                1 -> size = nullableFontSizeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConstructorPageBackgroundSubheaderFont(
            color = color,
            _size = size
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackgroundSubheaderFont?) {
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
