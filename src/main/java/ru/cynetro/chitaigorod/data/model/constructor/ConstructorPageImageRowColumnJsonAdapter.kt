/*
 * Reads and writes ConstructorPageImageRowColumn as a JSON object. fromJson walks the keys once,
 * matches each against options and passes the value to that field's adapter; spacing and align use
 * adapters Moshi resolves for their types, so their nested objects are decoded by those. toJson
 * writes the four keys back in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConstructorPageImageRowColumnJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConstructorPageImageRowColumn>() {

    /**
     * Key order fixes the indices selectName returns (minWidth 0, maxWidth 1, spacing 2, align 3);
     * the when branches in fromJson depend on it, so reordering one without the other routes
     * values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("minWidth", "maxWidth", "spacing", "align")

    /**
     * One boxed-Int adapter serves both minWidth and maxWidth; the Java object type allows null
     * instead of a primitive zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "minWidth"
    )

    private val nullableConstructorPageImageRowColumnSpacingAdapter:
        JsonAdapter<ConstructorPageImageRowColumnSpacing?> =
        moshi.adapter(
            ConstructorPageImageRowColumnSpacing::class.java, emptySet(),
            "spacing"
        )

    private val nullableConstructorPageItemAlignAdapter: JsonAdapter<ConstructorPageItemAlign?> =
        moshi.adapter(
            ConstructorPageItemAlign::class.java, emptySet(),
            "align"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ConstructorPageImageRowColumn" + ")"
    }

    override fun fromJson(reader: JsonReader): ConstructorPageImageRowColumn {
        var minWidth: Int? = null
        var maxWidth: Int? = null
        var spacing: ConstructorPageImageRowColumnSpacing? = null
        var align: ConstructorPageItemAlign? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minWidth = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    maxWidth = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    spacing = nullableConstructorPageImageRowColumnSpacingAdapter.fromJson(reader)
                }
                3 -> {
                    align = nullableConstructorPageItemAlignAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so both name and value
                    // are skipped; e.g. {"maxWidth":320,"x":1} yields maxWidth 320 and all other
                    // fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader can continue past this object.
        reader.endObject()
        return ConstructorPageImageRowColumn(
            minWidth = minWidth,
            maxWidth = maxWidth,
            spacing = spacing,
            align = align
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageImageRowColumn?) {
        // A null value is rejected rather than written as JSON null; callers needing that must use
        // the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when its value is null; with the writer's serializeNulls off,
        // JsonWriter drops such name and null pairs.
        writer.beginObject()
        writer.name("minWidth")
        nullableIntAdapter.toJson(writer, value_.minWidth)
        writer.name("maxWidth")
        nullableIntAdapter.toJson(writer, value_.maxWidth)
        writer.name("spacing")
        nullableConstructorPageImageRowColumnSpacingAdapter.toJson(writer, value_.spacing)
        writer.name("align")
        nullableConstructorPageItemAlignAdapter.toJson(writer, value_.align)
        writer.endObject()
    }
}
